/*
 * Static helpers that build every path from sdPath, which is fixed once when the class loads, from
 * the external storage directory. Callers can check that the card is mounted and that a file is
 * present before reading an image. writeToFile saves a bitmap and reports the outcome with a
 * toast.
 */
package com.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.ellavel.StringIds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 存储卡上的缓存文件。sdPath ends in "/"; its folders: html/ (articles), image/ (downloaded
 * images), mp3/, pic_cache/ (image cache), download/ (pictures the user saves).
 */
public class FileUtils {
	public static final String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ellavel/";

	/**
	 * The file name of a url or path: the part after the last "/", so
	 * "http://host/upload/12.jpg" gives "12.jpg".
	 */
	public static String converPathToName(String path) {
		// With no "/", lastIndexOf gives -1, so the whole string is returned.
		return path.substring(path.lastIndexOf("/") + 1);
	}

	/**
	 * Whether the file exists under sdPath; path is relative, e.g. "image/12.jpg".
	 */
	public static boolean isFileExist(String path) {
		return new File(sdPath + path).exists();
	}

	public static boolean isSdcardExist() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * The image saved under sdPath/image/ with that file name.
	 */
	public static Drawable getImageSd(String fileName) {
		return Drawable.createFromPath(sdPath + "image/" + fileName);
	}

	/**
	 * 保存图片：writes the bitmap as sdPath/download/ plus the name of path, then closes the
	 * progress dialog the caller opened and tells the user.
	 */
	public static void writeToFile(Bitmap bitmap, String path) {
		File file = new File(sdPath + "download/" + converPathToName(path));
		// Creates download/ and any missing parents; the result is not checked, and a failure
		// shows up as the IOException below.
		file.getParentFile().mkdirs();
		try {
			FileOutputStream out = new FileOutputStream(file);
			// Only a .png ending keeps PNG, and anything else is written as JPEG; quality 100
			// matters only for JPEG.
			bitmap.compress(path.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
			out.close();
			Utils.showToast(StringIds.have_downloaded_pictures);
		} catch (IOException e) {
			e.printStackTrace();
			Utils.showToast("图片保存失败");
		}
		// Runs after either outcome, so the progress dialog closes whether or not the save worked.
		Utils.dismissProcessDialog();
	}
}
