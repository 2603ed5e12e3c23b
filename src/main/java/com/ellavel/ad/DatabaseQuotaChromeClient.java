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

	public void onExceededDatabaseQuota(String paramString1,
			String paramString2, long paramLong1, long paramLong2,
			long paramLong3, WebStorage.QuotaUpdater paramQuotaUpdater) {
		paramQuotaUpdater.updateQuota(5242880L);
	}
}
