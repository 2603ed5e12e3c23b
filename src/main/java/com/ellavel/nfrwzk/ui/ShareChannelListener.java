/*
 * Handles the channel picked in the comment share dialog. For WeChat it checks the app is
 * installed, shows the loading layout and then either sends directly or first requests a short
 * URL. The short URL comes back to wxHandler, whose message 10014 builds shortID and calls
 * sendToWeixin. Any other channel opens PinglunfenxiangActivity with the article id, title, share
 * URL, short id and selected comment.
 */
package com.ellavel.nfrwzk.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.ellavel.nfrwzk.R;
import com.ellavel.weibo.WeiboApi;
import com.utils.Utils;

class ShareChannelListener implements DialogInterface.OnClickListener {
	final CommentActionListener actionListener;

	ShareChannelListener(CommentActionListener cal) {
		actionListener = cal;
	}

	public void onClick(DialogInterface dialog, int which) {
		// 获取分享渠道数组
		String[] shareChannels = actionListener.activity.getResources().getStringArray(R.array.ids_share);
		// which indexes the dialog's labels, so ids_share must list channel ids in the same order
		// as share_view2.
		String channelName = shareChannels[which];
		if (channelName.equals("wx")) {// 分享到微信
			if (!actionListener.activity.api.isWXAppInstalled()) {
				Utils.showToast("尚未安装“微信”，无法使用此功能。");
			} else {
				// WeixinShareHandler hides this layout again on every message it receives.
				actionListener.activity.mLoadLayout.setVisibility(View.VISIBLE);
				// An empty shortID means no short URL has been fetched yet. Once set, it is reused
				// for later shares.
				if ("".equals(actionListener.activity.shortID)) {// 如果没有短链接，先请求噶短链接
					try {
						WeiboApi.requestShortUrl(actionListener.activity.mId, actionListener.activity.wxHandler);
					} catch (Exception e) {
						// Only logged; the loading layout then stays visible.
						e.printStackTrace();
					}
				} else {
					actionListener.activity.sendToWeixin();
				}
			}
		} else {
			// 其他分享平台
			Intent intent = new Intent();
			intent.setClass(actionListener.activity.mContext, PinglunfenxiangActivity.class);
			intent.putExtra("sname", channelName);
			intent.putExtra("shortID", actionListener.activity.shortID);
			intent.putExtra("aid", actionListener.activity.mId);
			intent.putExtra("title", actionListener.activity.title);
			intent.putExtra("shareURL", actionListener.activity.shareURL);
			intent.putExtra("comment", actionListener.activity.comment);
			actionListener.activity.startActivity(intent);
		}
	}
}
