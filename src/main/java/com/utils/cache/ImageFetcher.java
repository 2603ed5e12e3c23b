/*
 * Implements processBitmap for urls. The url names a file in pic_cache/http using the same naming
 * as DiskLruCache; the file is downloaded only when it is missing, then decoded scaled toward the
 * square size given to the constructor.
 */
package com.utils.cache;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;

/**
 * 从网络下载图片：the downloaded file is kept in pic_cache/http (where offline packages also put
 * their images), then decoded at the fetcher's size.
 */
public class ImageFetcher extends ImageResizer {
	private static final String HTTP_CACHE_DIR = "http";
	private final File mHttpCacheDir;

	public ImageFetcher(Context context, int imageSize) {
		super(context, imageSize);
		mHttpCacheDir = DiskLruCache.getDiskCacheDir(context, HTTP_CACHE_DIR);
	}

	@Override
	protected Bitmap processBitmap(Object data) {
		String url = String.valueOf(data);
		File file = new File(DiskLruCache.createFilePath(mHttpCacheDir, url));
		try {
			// An existing file is reused without contacting the url again, so an image already in
			// pic_cache/http costs no network.
			if (!file.exists()) {
				ImageLoadUtils.saveUrlToFile(url, file);
			}
		} catch (IOException e) {
			e.printStackTrace();
			// A null result tells ImageWorker the load failed; nothing is cached and the view
			// keeps its placeholder.
			return null;
		}
		return decodeSampledBitmapFromFile(file.getPath(), mImageWidth, mImageHeight);
	}
}
