/*
 * Sends comment shares to WeChat and stores the short URL request result. Message 10014 stores the
 * short URL together with the title in shortID, then calls sendToWeixin. Message 1, carrying a
 * thumbnail from ShareImageThread, builds a webpage message with the title and comment and sends
 * it through the WeChat API. Message 10002 reports a failed fetch.
 */
package com.ellavel.nfrwzk.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;
import com.utils.Utils;

class WeixinShareHandler extends Handler {
	final CommentListActivity activity;

	WeixinShareHandler(CommentListActivity cla) {
		activity = cla;
	}

	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			// 分享到微信
			WXWebpageObject webpage = new WXWebpageObject();
			// shortID holds "  title url" from message 10014. Example: title "News" and short id
			// "abc" give "  News abc"; replacing the title and trimming leaves "abc".
			webpage.webpageUrl = activity.shortID.replace(activity.title, " ").trim();
			WXMediaMessage msgwx = new WXMediaMessage(webpage);
			msgwx.title = activity.title;
			msgwx.description = activity.comment;
			if (msg.obj != null)
				msgwx.setThumbImage((Bitmap) msg.obj);
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The timestamp suffix gives each request its own transaction id.
			req.transaction = activity.appendTimestamp("webpage");
			req.message = msgwx;
			activity.api.sendReq(req);
		} else if (msg.what == 10014) {
			// 请求短链接成功
			activity.shortID = String.valueOf(msg.obj);
			// This combined form is what the 789 step strips back to the bare URL, and
			// ShareChannelListener passes it on unchanged.
			activity.shortID = "  " + activity.title + " " + activity.shortID;
			activity.sendToWeixin();
		} else if (msg.what == 10002) {
			Utils.showToast("资源获取失败！");
		}
		// Every message ends the loading state that ShareChannelListener started.
		activity.mLoadLayout.setVisibility(View.GONE);
	}
}
