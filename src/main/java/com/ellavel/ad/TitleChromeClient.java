/*
 * Reads the inline ad page's title as a JSON list of ad counts into host.adItems, which
 * VisibilityViewClient checks to decide whether the page is shown. Accepted titles are also stored
 * under "adname" plus type plus position and kept as host.keyword. Like AdTitleChromeClient, it
 * grants a 5 MB database quota.
 */
package com.ellavel.ad;

import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import com.utils.cache.PerfHelper;

class TitleChromeClient extends WebChromeClient {
	final AdManager host;
	private final int adType;
	private final int adPos;

	TitleChromeClient(AdManager adManager, int type, int position) {
		host = adManager;
		adType = type;
		adPos = position;
	}

	public void onExceededDatabaseQuota(String url,
			String databaseIdentifier, long currentQuota, long estimatedSize,
			long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
		quotaUpdater.updateQuota(5242880L);
	}

	public void onReceivedTitle(WebView view, String title) {
		// Stored before any check, so VisibilityViewClient can compare it with the fixed Chinese
		// string.
		this.host.inlineAdTitle = title;
		// Titles containing "msg" or equal to the fixed Chinese string clear adItems. The title
		// "AD" leaves adItems unchanged.
		if ((this.host.inlineAdTitle.indexOf("msg") == -1)
				&& (!"找不到网页".equals(this.host.inlineAdTitle))) {
			if (!"AD"
					.equals(title))
				try {
					// This one fixed JSON literal is not saved, but it is still parsed below.
					if ((!"[{\"adid\":\"1\",\"count\":\"1\"},{\"adid\":\"1\",\"count\":\"1\"}]"
							.equals(title))) {
						// The raw title is stored before the null replacement. The key has no
						// separator, e.g. adType 1, adPos 2 gives "adname12".
						PerfHelper.setInfo("adname"
								+ this.adType
								+ this.adPos, title);
					}
					// Every "null" substring becomes "0", so getInt can read the counts. For
					// example, [{"adid":"3","count":null}] parses as count 0.
					title = title.replace("null", "0");
					this.host.adItems = AdRequests.parseAdCounts(title);
					this.host.keyword = title;
				} catch (Exception e) {
					this.host.adItems = null;
					e.printStackTrace();
				}
		} else
			this.host.adItems = null;
	}
}
