/*
 * Handles a choice in the image set's share dialog. With no network it only shows a toast.
 * Otherwise it picks the share title and image from the current picture, falling back to the set's
 * item, then reads a channel code by the chosen index. "wx" sends the image to WeChat when
 * installed, "yj" shares by email, and any other code opens WeibofenxiangActivity with the share
 * details as extras.
 */
package com.ellavel.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.ellavel.StringIds;
import com.ellavel.ArrayResIds;
import com.ellavel.weibo.WeibofenxiangActivity;
import com.utils.Utils;

class ShareDialogClickListener implements DialogInterface.OnClickListener {

	final AbsImageDetailActivity activity;
	ShareDialogClickListener(AbsImageDetailActivity absImageDetailActivity){
		this.activity=absImageDetailActivity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {

		if (!Utils.isNetworkAvailable(activity)) {
			Utils.showToast(StringIds.network_error);
		} else {
			// The picture title is used only when it is not null, empty or the literal "null"; for
			// example, a title of "null" falls back to current_item.title.
			if (AbsImageDetailActivity.pics != null
					&& AbsImageDetailActivity.pics.get(activity.currents).title != null
					&& !"".equals(AbsImageDetailActivity.pics.get(activity.currents).title)
					&& !"null".equals(AbsImageDetailActivity.pics.get(activity.currents).title)) {
				activity.shortID = AbsImageDetailActivity.pics.get(activity.currents).title;
			} else {
				activity.shortID = activity.current_item.title;
			}

			// The chosen index is used as a position in this string array, so the array must
			// follow the dialog's item order.
			final String boyuurl = activity.getResources().getStringArray(
					ArrayResIds.article_wb_list_name_a)[which];
			// with no picture list, the set's own picture, as with the title above
			String icon = AbsImageDetailActivity.pics != null ? AbsImageDetailActivity.pics
					.get(activity.currents).icon : activity.current_item.icon;
			if (boyuurl.equals("wx")) {
				// wx 微信
				if (!activity.api.isWXAppInstalled()) {
					
					Utils.showToast("尚未安装“微信”，无法使用此功能。");
					return;
				}else{
					// The loading view is shown before sendToWeixin starts the share.
					activity.load.setVisibility(View.VISIBLE);

					activity.sendToWeixin(icon);
				}
			} else if ("yj".equals(boyuurl)) {
				// shortID is passed as both the first and the third argument.
				activity.shareEmail(activity.shortID, icon, activity.shortID);
			} else {
				Intent intent = new Intent();
				intent.setClass(activity, WeibofenxiangActivity.class);
				intent.putExtra("sname", boyuurl);
				intent.putExtra("shortID", activity.shortID);
				intent.putExtra("aid", activity.current_item.nid);
				intent.putExtra("title", activity.shortID);
				intent.putExtra("shareURL", icon);

				activity.startActivity(intent);
			}
		}

	}

}
