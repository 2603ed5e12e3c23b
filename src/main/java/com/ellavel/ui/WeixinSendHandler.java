/*
 * Handles the WeChat share flow on the thread that owns it: 10014 stores the short URL in shortID
 * and calls sendToWeixin, 1 sends the article as a webpage with an optional thumbnail, and 10002
 * reports a resource failure. Every message hides the loader afterwards.
 */
package com.ellavel.ui;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.View;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.utils.Utils;

/**
 * wxHandler of AbsArticleActivity. Sends the article to WeChat once
 * the image thumbnail is ready.
 */
class WeixinSendHandler extends android.os.Handler {
	final AbsArticleActivity activity;

	WeixinSendHandler(AbsArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			WXWebpageObject webpage = new WXWebpageObject();
			// shortID holds two spaces, the title, a space and the URL; replacing the title and
			// trimming leaves just the URL, e.g. "  Title u1" becomes "u1".
			webpage.webpageUrl = activity.shortID.replace(activity.current_item.title, " ").trim();
			WXMediaMessage mmsg = new WXMediaMessage(webpage);

			mmsg.title = activity.current_item.title;
			mmsg.description = activity.current_item.des;
			if (msg.obj != null)
				mmsg.setThumbImage((Bitmap) msg.obj);
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = activity.buildTransaction("webpage");
			req.message = mmsg;
			activity.api.sendReq(req);
		} else if (msg.what == 10014) {
			activity.shortID = String.valueOf(msg.obj);
			activity.shortID = "  " + activity.current_item.title + " " + activity.shortID;
			activity.sendToWeixin();
		} else if (msg.what == 10002) {
			Utils.showToast("资源获取失败！");
		}
		activity.load.setVisibility(View.GONE);
	}
}
