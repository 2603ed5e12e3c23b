/*
 * Stand-in for the WeChat SDK's WXMediaMessage (the WeChat app is not here): the message the app fills.
 */
package com.tencent.mm.sdk.openapi;

import android.graphics.Bitmap;

import com.tencent.mm.sdk.platformtools.Util;

public class WXMediaMessage {
	public String title;
	public String description;
	public byte[] thumbData;
	/** A WXWebpageObject or WXImageObject. */
	public Object mediaObject;

	public WXMediaMessage() {
	}

	public WXMediaMessage(Object mediaObject) {
		this.mediaObject = mediaObject;
	}

	public void setThumbImage(Bitmap bmp) {
		thumbData = Util.bmpToByteArray(bmp, false);
	}
}
