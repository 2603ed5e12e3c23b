/*
 * Downloads an image url to a file on the sd card and loads it as a Drawable. downloadFile reports
 * the outcome to a Handler as one IMAGE_LOADED message, and saveUrlToFile is the download step
 * that ImageFetcher also uses.
 */
package com.utils.cache;

import android.graphics.drawable.Drawable;
import android.os.Handler;

import com.ellavel.entity.DataTransport;
import com.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 下载图片到 sdPath/image/，并通知 Handler
 */
public class ImageLoadUtils {
	/**
	 * The message what that carries a DataTransport.
	 */
	public static final int IMAGE_LOADED = 10005;

	public static void downloadFile(String url, Handler handler) {
		// An empty prefix leaves the file name as just the converted url.
		downloadFile(url, "", handler);
	}

	/**
	 * Saves url as sdPath/image/ plus prefix plus its file name, unless that file exists, then
	 * sends the handler (when given) a DataTransport with the url and the image, whose bit is null
	 * when the download failed.
	 */
	public static void downloadFile(String url, String prefix, Handler handler) {
		DataTransport dt = new DataTransport();
		dt.url = url;
		// The prefix lets callers keep separate copies of one url; for example, prefix a_ gives
		// image/a_ followed by the converted name.
		File file = new File(FileUtils.sdPath + "image/" + prefix + FileUtils.converPathToName(url));
		try {
			if (!file.exists()) {
				saveUrlToFile(url, file);
			}
			// createFromPath returns null when the file can't be decoded, so a file that exists
			// but is broken also gives a null bit.
			dt.bit = Drawable.createFromPath(file.getPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (handler != null) {
			// Sent from the calling thread; the DataTransport arrives as msg.obj on the handler's
			// own thread.
			handler.sendMessage(handler.obtainMessage(IMAGE_LOADED, dt));
		}
	}

	/**
	 * Copies the url's content into file, through a temporary file of its own so that no partial
	 * file is left under the name and downloads of the same url at once don't meet.
	 */
	static void saveUrlToFile(String url, File file) throws IOException {
		file.getParentFile().mkdirs();
		// createTempFile adds a unique part to the name and places the file in the target folder,
		// so the later rename stays within one filesystem.
		File tmp = File.createTempFile(file.getName(), ".tmp", file.getParentFile());
		InputStream in = new URL(url).openStream();
		OutputStream out = new FileOutputStream(tmp);
		try {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
		} finally {
			in.close();
			out.close();
		}
		// renameTo reports failure by returning false rather than by throwing, so that result is
		// turned into an IOException for callers.
		if (!tmp.renameTo(file)) {
			throw new IOException("can't write " + file);
		}
	}
}
