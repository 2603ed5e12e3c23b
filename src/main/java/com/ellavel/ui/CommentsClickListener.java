/*
 * Each click builds a new Intent that opens AbsCommentActivity, passing the activity's mId as the
 * "id" extra.
 */
package com.ellavel.ui;

import android.content.Intent;
import android.view.View;

/**
 * Navigates to the comment activity for the current article.
 */
class CommentsClickListener implements View.OnClickListener {
	final AbsArticleCommentsActivity activity;

	CommentsClickListener(AbsArticleCommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent1 = new Intent();
		intent1.putExtra("id", activity.mId);
		intent1.setClass(activity, AbsCommentActivity.class);
		activity.startActivity(intent1);
	}
}
