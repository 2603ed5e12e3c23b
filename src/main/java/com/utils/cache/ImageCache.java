/*
 * Pairs an in-memory LruCache sized in bytes with an optional DiskLruCache. addBitmapToCache
 * writes to both, while each getter reads one tier, so callers ask memory first and disk second,
 * as ImageWorker does. findOrCreateCache keeps the instance in a retained fragment, so a recreated
 * activity gets the same caches and contents back, and the params passed on later calls are
 * ignored.
 */
package com.utils.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;
import android.util.LruCache;

/**
 * 图片缓存：a memory cache and a disk cache (DiskLruCache under pic_cache/uniqueName), kept across
 * configuration changes in a RetainFragment.
 */
public class ImageCache {
	private LruCache<String, Bitmap> mMemoryCache;
	private DiskLruCache mDiskCache;

	public ImageCache(Context context, ImageCacheParams cacheParams) {
		// maxSize is counted in bytes because sizeOf reports each bitmap's byte count; without
		// this override every entry would count as one.
		mMemoryCache = new LruCache<String, Bitmap>(cacheParams.memCacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getByteCount();
			}
		};
		// openCache returns null for a folder that can't be written, so mDiskCache may be null and
		// every use below checks for that.
		mDiskCache = DiskLruCache.openCache(DiskLruCache.getDiskCacheDir(context, cacheParams.uniqueName), cacheParams.diskCacheSize);
	}

	/**
	 * The cache kept by the activity's RetainFragment, created with cacheParams the first time.
	 */
	public static ImageCache findOrCreateCache(FragmentActivity activity, ImageCacheParams cacheParams) {
		RetainFragment mRetainFragment = RetainFragment.findOrCreateRetainFragment(activity.getSupportFragmentManager());
		ImageCache imageCache = (ImageCache) mRetainFragment.getObject();
		// Only the first call for an activity constructs the cache; later calls get the stored
		// one, even if they pass other params.
		if (imageCache == null) {
			imageCache = new ImageCache(activity, cacheParams);
			mRetainFragment.setObject(imageCache);
		}
		return imageCache;
	}

	public void addBitmapToCache(String data, Bitmap bitmap) {
		// Null data or a null bitmap is ignored, so a failed load, where processBitmap returns
		// null, never reaches either cache.
		if (data == null || bitmap == null) {
			return;
		}
		mMemoryCache.put(data, bitmap);
		if (mDiskCache != null) {
			mDiskCache.put(data, bitmap);
		}
	}

	public Bitmap getBitmapFromMemCache(String data) {
		return mMemoryCache.get(data);
	}

	public Bitmap getBitmapFromDiskCache(String data) {
		// This decodes a file, which is why ImageWorker calls it from its background task.
		return mDiskCache == null ? null : mDiskCache.get(data);
	}

	public void clearCaches() {
		mMemoryCache.evictAll();
		if (mDiskCache != null) {
			mDiskCache.clearCache();
		}
	}

	/**
	 * 缓存参数：folder name under pic_cache and the sizes of the two caches.
	 */
	public static class ImageCacheParams {
		public String uniqueName;
		/**
		 * An eighth of the heap limit, capped at 5 MB: a 64 MB heap gives 8 MB, capped to 5 MB,
		 * and a 32 MB heap gives 4 MB.
		 */
		public int memCacheSize = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, 5 * 1024 * 1024);
		public long diskCacheSize = 10 * 1024 * 1024;

		public ImageCacheParams(String uniqueName) {
			this.uniqueName = uniqueName;
		}
	}
}
