/*
 * Runs activity.send off the UI thread for mArticleId, with a fixed author label and mHandler to
 * receive the outcome.
 */
package com.ellavel.nfrwzk.ui;

class ClientSendThread extends Thread {
	final CommentActivity activity;
	private final String content;

	ClientSendThread(CommentActivity activity, String content) {
		super();
		this.activity = activity;
		this.content = content;

	}

	@Override
	public void run() {
		this.activity.send(this.activity.mArticleId, "android客户端", this.content, this.activity.mHandler);
	}
}
