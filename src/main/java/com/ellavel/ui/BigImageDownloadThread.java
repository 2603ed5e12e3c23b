/*
 * Runs ImageLoadUtils.downloadFile for one big-image URL on its own thread, passing the
 * BigImageHandler created on the UI thread so the result can be delivered there.
 */
package com.ellavel.ui;

import android.os.Handler;

import com.utils.cache.ImageLoadUtils;

/**
 * Downloads a big image file for the popup display.
 */
class BigImageDownloadThread extends Thread {
	final ArticleWebViewClient webClient;
	private final String url;
	private final Handler handler;

	BigImageDownloadThread(ArticleWebViewClient webClient, String url, Handler handler) {
		this.webClient = webClient;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		ImageLoadUtils.downloadFile(url, handler);
	}
}
