/*
 * Runs activity.send off the UI thread for mArticleId, using the bound account's username from
 * info as the author and mHandler to receive the outcome.
 */
package com.ellavel.nfrwzk.ui;

class UserSendThread extends Thread {
	final CommentActivity activity;
	private final String content;

	UserSendThread(CommentActivity activity, String content) {
		super();
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void run() {
		this.activity.send(this.activity.mArticleId, this.activity.info.username, this.content, this.activity.mHandler);
	}
}
