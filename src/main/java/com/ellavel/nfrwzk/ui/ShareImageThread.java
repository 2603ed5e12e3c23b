package com.ellavel.nfrwzk.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Message;

import com.ellavel.nfrwzk.R;
import com.utils.FileUtils;
import com.utils.Urls;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Prepares the thumbnail for a WeChat share on a background thread. It resolves the share image
 * path, reads the image from the local cache or downloads it, and shrinks it to about 32 KB. It
 * then posts it to wxHandler as message 1, where WeixinShareHandler builds and sends the share.
 */
class ShareImageThread extends Thread {
	final CommentListActivity activity;

	ShareImageThread(CommentListActivity cla) {
		activity = cla;
	}

	public void run() {
		String imgUrlString = "";
		Bitmap thumb = null;
		// 计算图片路径
		if ((activity.shareURL != null) && !"".equals(activity.shareURL) && !"null".equals(activity.shareURL)) {
			// Only a relative path is prefixed with Urls.main; a value starting with "http" leaves
			// imgUrlString empty, so the bundled share_icon is used.
			if (!activity.shareURL.startsWith("http")) {
				imgUrlString = Urls.main + activity.shareURL;
			}
		}
		// 加载图片
		if (!"".equals(imgUrlString)) {
			// Cached images live under image/ on the SD path, named by converPathToName from the
			// full URL.
			String filename = FileUtils.converPathToName(imgUrlString);
			boolean localFileExist = FileUtils.isFileExist("image/" + filename);
			if (localFileExist) { // 从本地读取
				try {
					thumb = BitmapFactory.decodeFile(FileUtils.sdPath + "image/" + filename);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else { // 加载远程图片
				try {
					Drawable d = Drawable.createFromStream(new URL(imgUrlString).openStream(), "image.png");
					if (d != null) {
						thumb = ((BitmapDrawable) d).getBitmap();
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// 降低图片质量
			try {
				ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
				thumb.compress(Bitmap.CompressFormat.JPEG, 100, localByteArrayOutputStream);
				// The integer division floors to whole kilobytes before widening to double.
				double bitmapSize = localByteArrayOutputStream.toByteArray().length / 1024;
				if (bitmapSize > 32) {
					// Dividing each side by the square root shrinks the area by share. Example:
					// 128 KB gives share 4, so width and height halve and the area becomes a
					// quarter, near 32 KB.
					double share = bitmapSize / 32;
					thumb = activity.zoomImage(thumb, thumb.getWidth() / Math.sqrt(share), thumb.getHeight() / Math.sqrt(share));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			thumb = BitmapFactory.decodeResource(activity.getResources(), R.drawable.share_icon);
		}
		Message msg = new Message();
		msg.what = 1;
		msg.obj = thumb;
		// Message 1 makes WeixinShareHandler build and send the WeChat request.
		activity.wxHandler.sendMessage(msg);
	}
}
