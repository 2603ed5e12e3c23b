/*
 * Drives the html splash ad. After the page finishes loading, it posts AdPageRunnable on Utils.h,
 * delayed by the ad's times value in milliseconds. Link taps set clicked and open through
 * openAdLink.
 */
package com.ellavel.ad;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.utils.Utils;

class AdWebViewClient extends WebViewClient {
	final AdLoader loader;
	private final SplashAd adInfo;

	AdWebViewClient(AdLoader adLoader, SplashAd info) {
		loader = adLoader;
		adInfo = info;
	}

	public void onPageFinished(WebView view, String url) {
		// times must parse as an int, or NumberFormatException is thrown. For example, "3000"
		// delays 3 seconds. Each page finish posts another runnable.
		Utils.h.postDelayed(new AdPageRunnable(this, view),
				Integer.parseInt(this.adInfo.times));
	}

	public boolean shouldOverrideUrlLoading(WebView view,
			String url) {
		loader.clicked = true;
		AdManager.openAdLink(view.getContext(), url);
		return true;
	}
}
