/*
 * Shows or hides the inline ad WebView once its page finishes, based on what TitleChromeClient
 * stored. With no parsed ad counts, or a title equal to the fixed Chinese string, the view is set
 * to GONE. Tapping a link hides hideView and opens the link through openAdLink.
 */
package com.ellavel.ad;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class VisibilityViewClient extends WebViewClient {
	final AdManager host;
	private final View hideView;
	private final WebView webView;

	VisibilityViewClient(AdManager adManager, View view, WebView webView) {
		host = adManager;
		hideView = view;
		this.webView = webView;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if ((this.host.adItems == null)
				|| ("找不到网页".equals(this.host.inlineAdTitle))) {
			this.webView.setVisibility(View.GONE);
			return;
		}
		try {
			this.webView.setVisibility(View.VISIBLE);
			// Clearing adItems means a later page finish stays hidden unless a new title is parsed
			// first.
			this.host.adItems = null;

			return;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Only hideView is hidden here, and the WebView keeps its current visibility.
		this.hideView.setVisibility(View.GONE);
		AdManager.openAdLink(view.getContext(), url);
		return true;
	}
}
