/*
 * Downloads one article image on a background thread unless image/<fileName> already exists,
 * passing a null handler; any exception is only printed.
 */
package com.ellavel.ui;

import com.utils.FileUtils;
import com.utils.cache.ImageLoadUtils;

/**
 * Downloads and caches article images in the background.
 */
class ImageCacheThread extends Thread {
	final ArticleWebViewClient webClient;
	private final String fileName;
	private final String url;

	ImageCacheThread(ArticleWebViewClient webClient, String fileName, String url) {
		this.webClient = webClient;
		this.fileName = fileName;
		this.url = url;
	}

	@Override
	public void run() {
		try {
			if (!FileUtils.isFileExist("image/" + fileName))
				ImageLoadUtils.downloadFile(url, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
