/*
 * Builds a WeChat share thumbnail off the UI thread and posts it as message 1 to the activity's
 * wxHandler. A relative shareURL is joined to Urls.main and read from the image cache if present,
 * otherwise fetched over the network; without a relative URL the ic_launcher drawable is used.
 */
package com.ellavel.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;

import com.ellavel.DrawableResIds;
import com.utils.FileUtils;
import com.utils.Urls;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Loads the share image (from cache or network) and sends a thumbnail
 * message to wxHandler.
 */
class ShareImageThread extends Thread {
	final AbsArticleActivity activity;

	ShareImageThread(AbsArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String url = "";
		// Null, empty, the text "null" and absolute http URLs all leave url empty, which selects
		// the ic_launcher drawable below.
		if (activity.shareURL != null && !"".equals(activity.shareURL) && !"null".equals(activity.shareURL) && !activity.shareURL.startsWith("http")) {
			url = Urls.main + activity.shareURL;
		}
		Bitmap thumb;
		if (!"".equals(url)) {
			String file = FileUtils.converPathToName(url);
			if (FileUtils.isFileExist("image/" + file)) {
				try {
					thumb = BitmapFactory.decodeFile(FileUtils.sdPath + "image/" + file);
				} catch (Exception e) {
					e.printStackTrace();
					thumb = null;
				}
			} else {
				try {
					Drawable d = Drawable.createFromStream(new URL(url).openStream(), "image.png");
					// thumb may stay null here; it is still sent, and the receiving handler sets a
					// thumbnail only when obj is non-null.
					thumb = (d != null) ? ((BitmapDrawable) d).getBitmap() : null;
				} catch (MalformedURLException e1) {
					e1.printStackTrace();
					thumb = null;
				} catch (IOException e) {
					e.printStackTrace();
					thumb = null;
				} catch (Exception e) {
					e.printStackTrace();
					thumb = null;
				}
			}
			try {
				// Scale the thumbnail down to about 32 KB
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				thumb.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				byte[] datas = baos.toByteArray();
				int img_size = datas.length / 1024;
				// Example: a 128 KB JPEG gives s = 4, so each side is divided by 2, cutting the
				// pixel count by 4 toward 32 KB.
				if (img_size > 32) {
					double s = img_size / 32.0;
					thumb = AbsArticleActivity.zoomImage(thumb, thumb.getWidth() / Math.sqrt(s), thumb.getHeight() / Math.sqrt(s));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			thumb = BitmapFactory.decodeResource(activity.getResources(), DrawableResIds.ic_launcher);
		}
		Message msg = new Message();
		msg.what = 1;
		msg.obj = thumb;
		activity.wxHandler.sendMessage(msg);
	}
}
