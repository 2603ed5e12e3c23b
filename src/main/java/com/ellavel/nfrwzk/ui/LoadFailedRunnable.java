/*
 * Runs on the UI thread after a comment load fails. It shows a toast and hides the loading layout.
 * It also returns the footer to its idle "load more" look so the user can tap it again.
 */
package com.ellavel.nfrwzk.ui;

import android.view.View;

import com.ellavel.nfrwzk.R;
import com.utils.Utils;

class LoadFailedRunnable implements Runnable {
	final CommentListHandler handler;

	LoadFailedRunnable(CommentListHandler clh) {
		handler = clh;
	}

	public void run() {
		Utils.showToast(R.string.zhanwu);
		// INVISIBLE keeps the layout's space, unlike GONE used elsewhere.
		handler.activity.mLoadLayout.setVisibility(View.INVISIBLE);
		handler.activity.mListFooterProgressBar.setVisibility(View.GONE);
		handler.activity.mListFooterText.setText(handler.activity.mResources.getString(R.string.load_more));
	}
}
