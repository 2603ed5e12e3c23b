/*
 * Handles share messages for the article: 1 hides the loader, 10014 stores the returned short URL
 * as two spaces, the title, a space and the URL, and 10000 and 10001 toast send success or an
 * unbound account.
 */
package com.ellavel.ui;

import android.os.Message;
import android.view.View;

import com.ellavel.StringIds;
import com.utils.Utils;

/**
 * Handler of AbsArticleActivity. Handles share result messages.
 */
class ShareResultHandler extends android.os.Handler {
	final AbsArticleActivity activity;

	ShareResultHandler(AbsArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.load.setVisibility(View.GONE);
			break;
		case 10014:
			activity.shortID = String.valueOf(msg.obj);
			activity.shortID = "  " + activity.current_item.title + " " + activity.shortID;
			break;
		case 10000:
			Utils.showToast(StringIds.send_success);
			break;
		case 10001:
			Utils.showToast(StringIds.account_no_binding);
			break;
		default:
			break;
		}
	}
}
