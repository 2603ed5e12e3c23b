/*
 * Keeps bitmaps as JPEG files in one folder. It tracks the files written by this object in an
 * access-ordered map and keeps their summed size in cacheByteSize. put writes the file, records
 * it, then deletes the least recently used files until the total is within the limit; get reads
 * the file directly and only touches the map to refresh the order. clearCache removes every
 * prefixed file and resets both the map and the counter.
 */
package com.utils.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 图片的磁盘缓存：one file per key, "cache_" plus the file name of the key, in one folder. When
 * the files written exceed maxByteSize, the least recently used are deleted.
 */
public class DiskLruCache {
	private static final String CACHE_FILENAME_PREFIX = "cache_";

	private final File mCacheDir;
	private final long maxCacheByteSize;
	/**
	 * Counts only files written through put since this object was created.
	 */
	private long cacheByteSize = 0;
	/**
	 * With accessOrder true, iteration runs from least to most recently accessed, which put's
	 * eviction loop relies on. The synchronized wrapper does not guard iteration, hence the
	 * explicit synchronized blocks.
	 */
	private final Map<String, File> mLinkedHashMap = Collections.synchronizedMap(new LinkedHashMap<String, File>(32, 0.75f, true));

	private DiskLruCache(File cacheDir, long maxByteSize) {
		mCacheDir = cacheDir;
		maxCacheByteSize = maxByteSize;
	}

	/**
	 * The cache in cacheDir, or null when the folder can't be written.
	 */
	public static DiskLruCache openCache(File cacheDir, long maxByteSize) {
		// mkdirs returns false when the folder already exists, so its result is ignored and
		// isDirectory is checked instead.
		cacheDir.mkdirs();
		if (cacheDir.isDirectory() && cacheDir.canWrite()) {
			return new DiskLruCache(cacheDir, maxByteSize);
		}
		return null;
	}

	/**
	 * sdPath/pic_cache/uniqueName, beside the app's other files on the sd card.
	 */
	public static File getDiskCacheDir(Context context, String uniqueName) {
		// The path is built from FileUtils.sdPath by plain string concatenation, so sdPath has to
		// end with a separator.
		return new File(FileUtils.sdPath + "pic_cache/" + uniqueName);
	}

	public static String createFilePath(File cacheDir, String key) {
		// Keys become file names through FileUtils.converPathToName; two keys that convert to the
		// same name share one file.
		return cacheDir.getPath() + File.separator + CACHE_FILENAME_PREFIX + FileUtils.converPathToName(key);
	}

	public void put(String key, Bitmap bitmap) {
		File file = new File(createFilePath(mCacheDir, key));
		try {
			FileOutputStream out = new FileOutputStream(file);
			// Always JPEG at quality 90, whatever the source format, so any transparency is lost.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		synchronized (mLinkedHashMap) {
			mLinkedHashMap.put(key, file);
			// The size is added after the put. With a 10 MB limit and 9.5 MB stored, a 1 MB file
			// raises the total to 10.5 MB, and eldest entries are then removed until the total is
			// at most 10 MB.
			cacheByteSize += file.length();
			Iterator<Map.Entry<String, File>> it = mLinkedHashMap.entrySet().iterator();
			// Starts at the least recently accessed entry; each step subtracts that file's current
			// length before deleting the file and its map entry.
			while (cacheByteSize > maxCacheByteSize && it.hasNext()) {
				File eldest = it.next().getValue();
				cacheByteSize -= eldest.length();
				eldest.delete();
				it.remove();
			}
		}
	}

	/**
	 * The cached bitmap, also from files an earlier run wrote; null when there is none.
	 */
	public Bitmap get(String key) {
		File file = new File(createFilePath(mCacheDir, key));
		if (!file.exists()) {
			return null;
		}
		// The result is discarded: the lookup only moves the key to the most recent end, so
		// eviction passes over it.
		mLinkedHashMap.get(key);
		return BitmapFactory.decodeFile(file.getPath());
	}

	public void clearCache() {
		synchronized (mLinkedHashMap) {
			// Deletes by file-name prefix rather than from the map, so files from earlier runs go
			// as well; other files in the folder stay.
			File[] files = mCacheDir.listFiles();
			if (files != null) {
				for (File file : files) {
					if (file.getName().startsWith(CACHE_FILENAME_PREFIX)) {
						file.delete();
					}
				}
			}
			mLinkedHashMap.clear();
			cacheByteSize = 0;
		}
	}
}
