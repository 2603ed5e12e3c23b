/*
 * Posted to the UI thread after a comment vote succeeds, it makes the comment adapter redraw its
 * rows.
 */
package com.ellavel.nfrwzk.ui;

class AdapterRefreshRunnable implements Runnable {
	final CommentVoteRunnable commentTask;

	AdapterRefreshRunnable(CommentVoteRunnable cvr) {
		commentTask = cvr;
	}

	public void run() {
		commentTask.activity.mAdapter.notifyDataSetChanged();
	}
}
