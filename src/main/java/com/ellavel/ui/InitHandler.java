/*
 * Main-thread receiver for InitRunnable's result. What 4 means start-up failed, so the screen
 * closes with a network error toast; any other what, such as 1, continues to begin_StartActivity.
 */
package com.ellavel.ui;

import android.os.Handler;
import android.os.Message;

import com.ellavel.StringIds;
import com.utils.Utils;

class InitHandler extends Handler {

	final BaseInitActivity activity;

	InitHandler(BaseInitActivity c) {
		this.activity = c;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 4) {
			activity.finish();
			Utils.showToast(StringIds.network_error);
		}  else {
			activity.begin_StartActivity();
		}
	}

}
