/*
 * Posted by AdWebViewClient once an html splash ad has been shown for its set time. It moves the
 * BaseInitActivity on, to user-info setup when "set_user" is stored empty and otherwise to its
 * start step. hasContent is false during that call.
 */
package com.ellavel.ad;

import android.webkit.WebView;

import com.ellavel.ui.BaseInitActivity;
import com.utils.cache.PerfHelper;

class AdPageRunnable implements Runnable {
	final AdWebViewClient parent;
	private final WebView view;

	AdPageRunnable(AdWebViewClient client,
			WebView webView) {
		parent = client;
		view = webView;
	}

	public void run() {
		parent.loader.hasContent = false;
		BaseInitActivity context = (BaseInitActivity) view
				.getContext();
		if ("".equals(PerfHelper.getStringData("set_user"))) {
			context.initDataUserInfo();
		} else {
			context.begin_StartActivity();
		}
		parent.loader.hasContent = true;
	}
}
