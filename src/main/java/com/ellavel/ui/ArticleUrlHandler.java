/*
 * Reacts to message codes: 1 rebuilds the shared query string and loads the current article into
 * the activity's WebView, 4 shows a network error toast, and any other code is ignored.
 */
package com.ellavel.ui;

import android.os.Message;

import com.ellavel.StringIds;
import com.ellavel.app.ShareApplication;
import com.utils.FinalVariable;
import com.utils.JniUtils;
import com.utils.Utils;
import com.utils.cache.PerfHelper;

import java.net.URLEncoder;

/**
 * Handler of AbsArticleActivity. Loads the article URL into the WebView
 * or shows a network error.
 */
class ArticleUrlHandler extends android.os.Handler {
	final AbsArticleActivity activity;

	ArticleUrlHandler(AbsArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			ShareApplication.urlParams = "&uid=" + PerfHelper.getStringData(PerfHelper.P_USER) + "&e=" + JniUtils.getkey()
					+ "&platform=a&pid=" + FinalVariable.pid + "&mobile="
					+ URLEncoder.encode(android.os.Build.MODEL);
			// The article address is the article_url string plus the item nid, the stored font
			// size and the query string, so urlParams must be set first.
			activity.wv
					.loadUrl(activity.getResources().getString(StringIds.article_url)
							+ activity.current_item.nid + "&fontsize="
							+ PerfHelper.getStringData(PerfHelper.P_TEXT) + ShareApplication.urlParams);
			break;
		case 4:
			Utils.showToast(StringIds.network_error);
			break;
		default:
			break;
		}
	}
}
