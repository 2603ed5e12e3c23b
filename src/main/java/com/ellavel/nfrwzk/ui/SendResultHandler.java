/*
 * Handles the result of sending a comment, and every message hides the loading view. Message 1
 * clears the box, shows success and closes the screen. Message 2 shows failure and keeps the text
 * for another try.
 */
package com.ellavel.nfrwzk.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ellavel.nfrwzk.R;
import com.utils.Utils;

class SendResultHandler extends Handler {
	final CommentActivity activity;

	SendResultHandler(CommentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		this.activity.loading.setVisibility(View.GONE);
		switch (msg.what) {
		case 1:
			this.activity.mEditText.setText("");
			Utils.showToast(R.string.send_success);
			this.activity.finish();
			break;
		case 2:
			Utils.showToast(R.string.send_failure);
			break;
		default:
			break;
		}
	}
}
