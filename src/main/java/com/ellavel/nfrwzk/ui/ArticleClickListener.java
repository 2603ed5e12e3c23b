package com.ellavel.nfrwzk.ui;

import android.view.View;

class ArticleClickListener implements View.OnClickListener {
	final ArticleActivity activity;

	ArticleClickListener(ArticleActivity aa) {
		activity = aa;
	}

	/**
	 * Clicks are ignored.
	 */
	public void onClick(View v) {
	}
}
