/*
 * Reacts to the comment send result: message code 1 clears the edit field and toasts success, 2
 * toasts failure, and any other code is ignored.
 */
package com.ellavel.ui;

import android.os.Message;

import com.ellavel.StringIds;
import com.utils.Utils;

/**
 * Handler of AbsCommentActivity. Handles comment send success/failure.
 */
class CommentSendResultHandler extends android.os.Handler {
	final AbsCommentActivity activity;

	CommentSendResultHandler(AbsCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.mEditText.setText("");
			Utils.showToast(StringIds.send_success);
			break;
		case 2:
			Utils.showToast(StringIds.send_failure);
			break;
		}
	}
}
