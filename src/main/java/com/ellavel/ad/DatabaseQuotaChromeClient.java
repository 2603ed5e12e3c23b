/*
 * Answers a WebView's request for more web database space by granting a fixed amount.
 */
package com.ellavel.ad;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;

/**
 * Raises the quota for the ad page's web database to 5242880 bytes, which is 5 MiB.
 */
class DatabaseQuotaChromeClient extends WebChromeClient {
	final AdLoader loader;

	DatabaseQuotaChromeClient(AdLoader adLoader) {
		loader = adLoader;
	}

	public void onExceededDatabaseQuota(String url,
			String databaseIdentifier, long currentQuota, long estimatedSize,
			long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
		// The same amount is granted whatever currentQuota, estimatedSize or totalUsedQuota say.
		quotaUpdater.updateQuota(5242880L);
	}
}
