package com.ellavel.ui;

/**
 * Sends a comment to the server using the username of weiboUser.
 */
class UserCommentPostThread extends Thread {
	final AbsCommentActivity activity;
	private final String text;

	UserCommentPostThread(AbsCommentActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		// weiboUser must be set before the thread starts, since its username is read here.
		activity.send(activity.mArticleId, activity.weiboUser.username, text, activity.mHandler);
	}
}
