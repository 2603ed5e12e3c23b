/*
 * Supplies WebView chrome callbacks for an AbsArticleActivity: any database quota overflow gets a
 * fixed 5 MB quota (5 * 1024 * 1024 bytes), and a received title replaces the activity title only
 * when it differs from the current item's title.
 */
package com.ellavel.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * Handles title and quota updates for the article WebView.
 */
class ArticleChromeClient extends WebChromeClient {
	final AbsArticleActivity activity;

	ArticleChromeClient(AbsArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onExceededDatabaseQuota(String url, String databaseIdentifier, long currentQuota, long estimatedSize,
			long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
		quotaUpdater.updateQuota(5 * 1024 * 1024);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (!activity.current_item.title.equals(title))
			activity.title = title;
		super.onReceivedTitle(view, title);
	}
}
