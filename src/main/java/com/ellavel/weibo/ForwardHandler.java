/*
 * Receives, on its looper's thread, the result codes the worker threads send for
 * WeiboForwardActivity, and drives that activity's UI from them.
 */
package com.ellavel.weibo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.utils.Utils;
import com.utils.cache.PerfHelper;

class ForwardHandler extends Handler{
	final WeiboForwardActivity activity;
	ForwardHandler(WeiboForwardActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		// Binding is missing or expired: opens the bind page for activity.sname, whose address is
		// BIND_URL plus the current set_user and sname.
		case 10001:
			Intent intent = new Intent();
			String m_mainurl = WeiboApi.BIND_URL+PerfHelper.getStringData("set_user")+"&sname="+activity.sname;
			intent.putExtra("m_mainurl", m_mainurl);
			intent.putExtra("sname", activity.sname);
			intent.setClass(activity, WeiboBangdingActivity.class);
			activity.startActivity(intent);
			break;
		// Success closes the activity after the toast, while 10002 hides the loading view but
		// keeps the activity open.
		case 10000:
			activity.loading.setVisibility(View.GONE);
			Utils.showToast(msg.obj.toString());
			activity.finish();
			break;
		case 10002:
			activity.loading.setVisibility(View.GONE);
			Utils.showToast(msg.obj.toString());
			break;
		}
	}
}
