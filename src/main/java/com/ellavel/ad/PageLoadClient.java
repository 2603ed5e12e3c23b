/*
 * Adds a loaded inline ad frame to the screen through AdCallback and records it as host.adLayout.
 * This is skipped when host.pageTitle is null or equals the fixed Chinese string. Tapping a link
 * marks the ad hidden, removes it through host.listener and opens the link.
 */
package com.ellavel.ad;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

class PageLoadClient extends WebViewClient {
	final AdManager host;
	private final AdCallback helper;
	private final FrameLayout layout;

	PageLoadClient(AdManager adManager, AdCallback adCallback, FrameLayout frameLayout) {
		host = adManager;
		helper = adCallback;
		layout = frameLayout;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		try {
			// The try covers only the title check. If it throws, the frame is still added below.
			if (this.host.pageTitle == null || this.host.pageTitle.equals("找不到网页"))
				return;
		} catch (Exception e) {
			e.printStackTrace();
		}
		this.helper.addAdItem(this.layout);
		this.host.adLayout = this.layout;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		this.host.hidden = true;
		this.host.listener.removeAdItem();
		AdManager.openAdLink(view.getContext(), url);
		return true;
	}
}
