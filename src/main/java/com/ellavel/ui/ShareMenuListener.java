/*
 * Maps the chosen dialog index to a code from the article_wb_list_name_a array and acts on it: wx
 * shares to WeChat, yj shares by email, and any other code opens WeibofenxiangActivity with that
 * code and the article's details.
 */
package com.ellavel.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.ellavel.ArrayResIds;
import com.ellavel.weibo.WeiboApi;
import com.ellavel.weibo.WeibofenxiangActivity;
import com.utils.Utils;

/**
 * Share menu click listener of AbsArticleActivity.
 * Handles share menu clicks for WeChat, email, and other platforms.
 */
class ShareMenuListener implements DialogInterface.OnClickListener {
	final AbsArticleActivity activity;

	ShareMenuListener(AbsArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		String ws = activity.getResources().getStringArray(ArrayResIds.article_wb_list_name_a)[arg1];
		if (ws.equals("wx")) {
			if (!activity.api.isWXAppInstalled()) {
				Utils.showToast("尚未安装“微信”，无法使用此功能。");
				return;
			}
			// The loader shown here is hidden by wxHandler after each message it handles.
			activity.load.setVisibility(View.VISIBLE);
			// An empty shortID means no short URL yet, so one is requested and the WeChat send
			// waits for code 10014 on wxHandler; otherwise it is sent now.
			if ("".equals(activity.shortID)) {
				try {
					WeiboApi.requestShortUrl(activity.current_item.nid, activity.wxHandler);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				activity.sendToWeixin();
			}
		} else if ("yj".equals(ws)) {
			activity.shareEmail(activity.shortID, activity.shareURL, activity.current_item.title);
		} else {
			Intent intent0 = new Intent();
			intent0.setClass(activity, WeibofenxiangActivity.class);
			intent0.putExtra("sname", ws);
			intent0.putExtra("shortID", activity.shortID);
			intent0.putExtra("aid", activity.current_item.nid);
			intent0.putExtra("title", activity.current_item.title);
			intent0.putExtra("shareURL", activity.shareURL);
			intent0.putExtra("comment", activity.current_item.des);
			activity.startActivity(intent0);
		}
	}
}
