package com.ellavel.ad;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

class AdTitleChromeClient extends WebChromeClient {
	final AdManager host;
	private final int adPos;

	AdTitleChromeClient(AdManager adManager, int position) {
		host = adManager;
		adPos = position;
	}

	public void onExceededDatabaseQuota(String paramString1,
			String paramString2, long paramLong1, long paramLong2,
			long paramLong3, WebStorage.QuotaUpdater paramQuotaUpdater) {
		paramQuotaUpdater.updateQuota(5242880L);
	}

	/**
	 * An 'AD' title leaves currentConfig as it was. A parse failure or an error title nulls it, so
	 * AdLayoutViewClient then shows nothing.
	 */
	public void onReceivedTitle(WebView paramWebView, String paramString) {
		if ((!"找不到网页".equals(paramString))
				&& (paramString.indexOf("msg") == -1))
			try {
				if (!"AD".equals(paramString)) {
					// parseConfig needs integer height, show, pos and times, or it throws.
					this.host.currentConfig = AdRequests
							.parseConfig(
									paramString,
									AdTitleChromeClient.this.adPos);
					this.host.keyword = paramString;
				}
			} catch (Exception localException) {
				this.host.currentConfig = null;
				localException.printStackTrace();
			}
		else
			this.host.currentConfig = null;
	}
}
