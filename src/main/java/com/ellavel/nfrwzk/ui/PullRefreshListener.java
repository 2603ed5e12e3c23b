/*
 * Pull-to-refresh reloads the comment count and restarts the list from its first page.
 */
package com.ellavel.nfrwzk.ui;

import com.ellavel.view.OnRefreshListener;

class PullRefreshListener implements OnRefreshListener {
	final CommentListActivity activity;

	PullRefreshListener(CommentListActivity cla) {
		activity = cla;
	}

	@Override
	public void onRefresh() {
		activity.loadCommentCount(activity.mId);
		// An AsyncTask instance runs only once, so each refresh creates a new one.
		new CommentLoadTask(activity).execute();
	}
}
