package com.ellavel.ui;

import android.view.View;

/**
 * Delegates click actions to the activity's onArticle_MenuClick method.
 */
class ArticleMenuClickListener implements View.OnClickListener {
	final AbsArticleActivity activity;

	ArticleMenuClickListener(AbsArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Each menu view passes itself, so onArticle_MenuClick receives whichever view was
		// clicked.
		activity.onArticle_MenuClick(v);
	}
}
