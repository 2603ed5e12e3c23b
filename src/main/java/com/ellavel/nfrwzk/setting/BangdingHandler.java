/*
 * Receives the result that LoginThread posts. On success (what 1, nickname in obj) it stores the
 * binding through DBHelper and closes the screen; on what 0 it shows a failure toast.
 */
package com.ellavel.nfrwzk.setting;

import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.utils.Utils;
import com.utils.cache.DBHelper;

class BangdingHandler extends Handler {
	
	final Bangding_nf activity;
	
	BangdingHandler(Bangding_nf act) {
		activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		// Runs before the what test, so every message, including any other what value, clears the
		// loading view that attemptLogin showed.
		activity.loadingView.setVisibility(View.GONE);
		if(msg.what == 1){
		    DBHelper dbhelper =   DBHelper.getDBHelper();
			dbhelper.up_webo("nfrwzk", "true", "nfrwzk");
			dbhelper.up_webouserinfo("nfrwzk", msg.obj.toString());
			Utils.showToast("绑定成功！");
			activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		
		}else if(msg.what == 0){
			Utils.showToast("绑定失败！请检查您的用户名和密码！");
		}
	}
	
	

}
