/*
 * Runs on the UI thread for message 10004 and hides the comment screen's loading layout.
 */
package com.ellavel.nfrwzk.ui;

import android.view.View;

class HideLoadingRunnable implements Runnable {
	final CommentListHandler handler;

	HideLoadingRunnable(CommentListHandler clh) {
		handler = clh;
	}

	public void run() {
		handler.activity.mLoadLayout.setVisibility(View.GONE);
	}
}
