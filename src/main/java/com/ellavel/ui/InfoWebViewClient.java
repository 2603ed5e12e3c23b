/*
 * WebView client for ShowWebInfo that hides its loading view when the page finishes or when
 * certain media load.
 */
package com.ellavel.ui;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class InfoWebViewClient extends WebViewClient {

	final ShowWebInfo activity;
	InfoWebViewClient(ShowWebInfo c){
		this.activity=c;
	}
	@Override
	public void onLoadResource(WebView view, String url) {
		// Matching is on the end of the URL only. For example, ".../a.png" hides the loading view,
		// but ".../a.png?x=1" does not.
		if (url.endsWith("mp3") || url.endsWith("jpg") || url.endsWith("png")) {
			activity.loadingView.setVisibility(View.GONE);
		}
		super.onLoadResource(view, url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.loadingView.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}

}
