/*
 * Handler for the image detail screen that hides the loading view for any message, and shows a
 * toast only when what is 0.
 */
package com.ellavel.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.utils.Utils;

class LoadingHandler extends Handler {
	final AbsImageDetailActivity activity;

	LoadingHandler(AbsImageDetailActivity absImageDetailActivity) {
		this.activity = absImageDetailActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.load.setVisibility(View.GONE);
		if (msg.what == 0) {
			Utils.showToast("资源获取失败");
		}
	}

}
