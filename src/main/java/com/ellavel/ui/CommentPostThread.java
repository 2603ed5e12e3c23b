package com.ellavel.ui;

/**
 * Sends a comment to the server with the fixed name "android客户端".
 */
class CommentPostThread extends Thread {
	final AbsCommentActivity activity;
	private final String text;

	CommentPostThread(AbsCommentActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		// send runs off the UI thread, with mHandler passed for its result messages.
		activity.send(activity.mArticleId, "android客户端", text, activity.mHandler);
	}
}
