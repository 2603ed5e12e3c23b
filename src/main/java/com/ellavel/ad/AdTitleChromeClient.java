/*
 * Turns the inline ad page's title into host.currentConfig, which AdLayoutViewClient reads when
 * the page finishes, and grants the page more database quota when asked.
 */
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

	public void onExceededDatabaseQuota(String url,
			String databaseIdentifier, long currentQuota, long estimatedSize,
			long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
		// 5242880 is 5 × 1024 × 1024 bytes.
		quotaUpdater.updateQuota(5242880L);
	}

	public void onReceivedTitle(WebView view, String title) {
		// A title equal to the fixed Chinese string, or containing "msg", clears the config. The
		// title "AD" leaves it unchanged. Any other title is parsed as config JSON and also kept
		// as host.keyword, and a parse failure clears the config.
		if ((!"找不到网页".equals(title))
				&& (title.indexOf("msg") == -1))
			try {
				if (!"AD".equals(title)) {
					this.host.currentConfig = AdRequests
							.parseConfig(
									title,
									this.adPos);
					this.host.keyword = title;
				}
			} catch (Exception e) {
				this.host.currentConfig = null;
				e.printStackTrace();
			}
		else
			this.host.currentConfig = null;
	}
}
