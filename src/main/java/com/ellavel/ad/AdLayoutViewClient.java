/*
 * Finishes showing an inline ad once its page has loaded, using the AdConfig that
 * AdTitleChromeClient parsed from the page title into host.currentConfig. If that config is still
 * null when the page finishes, nothing is recorded, resized or animated. Links tapped in the page
 * are opened through AdManager.openAdLink instead of inside the WebView.
 */
package com.ellavel.ad;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.utils.cache.PerfHelper;

import java.util.Date;

class AdLayoutViewClient extends WebViewClient {
	final AdManager host;
	private final int adType;
	private final int adPos;
	private final WebView adWebView;

	AdLayoutViewClient(AdManager adManager, int type, int position, WebView webView) {
		host = adManager;
		adType = type;
		adPos = position;
		adWebView = webView;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The show timestamp is stored under "ispoped"+adType+adPos, e.g. "ispoped12", before the
		// animation choice.
		if (this.host.currentConfig != null) {
			PerfHelper.setInfo("ispoped"
					+ this.adType
					+ this.adPos, AdManager.dateFormat
					.format(new Date()));
			// Full width, with the height taken from the config.
			this.adWebView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					this.host.currentConfig.height));
			// The int show code is turned into a string and compared: 1 slides in from the left, 2
			// from the right, 3 from the top and 4 from the bottom. For example, show 3 becomes
			// "3" and calls showFromTop. Any other value leaves the view resized but not animated.
			if (("1".equals(new StringBuilder()
					.append(this.host.currentConfig.show).toString())))
				this.host.showFromLeft(this.adWebView,
						this.host.currentConfig);
			else if ("2"
					.equals(new StringBuilder().append(this.host.currentConfig.show)
							.toString()))
				this.host.showFromRight(this.adWebView,
						this.host.currentConfig);
			else if ("3"
					.equals(new StringBuilder().append(this.host.currentConfig.show)
							.toString()))
				this.host.showFromTop(this.adWebView,
						this.host.currentConfig);
			else if ("4"
					.equals(new StringBuilder().append(this.host.currentConfig.show)
							.toString()))
				this.host.showFromBottom(this.adWebView,
						this.host.currentConfig);
		}
	}

	/**
	 * Returning true stops the WebView from navigating, so the ad page stays loaded while the link
	 * opens elsewhere.
	 */
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		AdManager.openAdLink(view.getContext(), url);
		return true;
	}
}
