/*
 * Bound to the looper of the thread that constructs it, so NewsSearchActivity can show or hide its
 * loadingView through messages; any other what value is ignored.
 */
package com.ellavel.nfrwzk.function;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ProgressHandler extends Handler {
	final NewsSearchActivity activity;

	ProgressHandler(final NewsSearchActivity activity) {
		super();
		this.activity = activity;
	}

	// 0 hides the loading view, 1 shows it
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.loadingView.setVisibility(View.GONE);
			break;
		case 1:
			activity.loadingView.setVisibility(View.VISIBLE);
			break;
		}
	}
}
