/*
 * Background job that shares one image through the WeChat SDK. It builds a full URL from a
 * relative path and takes the bitmap from the disk cache or downloads it. It then scales a 150 by
 * 150 thumbnail and sends an image message titled with the activity's shortID. wxHandler gets 1
 * after the request is sent, and 0 when the path is unusable or any step throws.
 */
package com.ellavel.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.platformtools.Util;
import com.utils.Urls;

import java.net.URL;

class WxImageShareThread extends Thread {

	final AbsImageDetailActivity activity;
	private final String url;

	WxImageShareThread(AbsImageDetailActivity i, String u) {
		this.activity = i;
		url = u;
	}

	@Override
	public void run() {
		try {
			WXImageObject imgObj = new WXImageObject();
			String imgUrl = "";
			// Only relative paths are used: "/p/1.jpg" becomes Urls.main + "/p/1.jpg". A null,
			// empty, "null" or "http..." value leaves imgUrl empty, and message 0 is posted.
			if (url != null && !"".equals(url) && !"null".equals(url) && !url.startsWith("http")) {
				imgUrl = Urls.main + url;
			}
			if ("".equals(imgUrl)) {
				activity.wxHandler.sendEmptyMessage(0);
			} else {

				// The disk cache is looked up by the full URL, the same form PicUrlWorkerAdapter
				// hands the image worker.
				Bitmap cc = AbsImageDetailActivity.mImageWorker
						.getImageCache().getBitmapFromDiskCache(imgUrl);
				imgObj.imageUrl = imgUrl;
				Bitmap bmp = null;
				if (cc != null) {

					bmp = cc;
				} else {
					bmp = BitmapFactory.decodeStream(new URL(imgUrl)
							.openStream());
				}
				// 设置缩略图
				Bitmap thumbBmp = AbsImageDetailActivity
						.zoomImage(bmp, 150, 150);
				// The full-size bitmap is recycled once the thumbnail exists; only the thumbnail
				// and the URL go into the message.
				bmp.recycle();
				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = imgObj;

				msg.thumbData = Util.bmpToByteArray(thumbBmp, true);
				msg.title = activity.shortID;
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// The transaction tag comes from appendTimeMillis with the "img" prefix.
				req.transaction = activity.appendTimeMillis("img");
				req.message = msg;
				req.scene = 0;
				// 调用api接口发送数据到微信
				activity.api.sendReq(req);
				activity.wxHandler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.wxHandler.sendEmptyMessage(0);
		}
	}

}
