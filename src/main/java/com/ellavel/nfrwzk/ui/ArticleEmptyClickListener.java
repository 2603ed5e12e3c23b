/*
 * Setting this on a view makes the view clickable, so taps stop there and do nothing.
 */
package com.ellavel.nfrwzk.ui;

import android.view.View;

class ArticleEmptyClickListener implements View.OnClickListener {
	final ArticleActivity activity;

	ArticleEmptyClickListener(ArticleActivity aa) {
		activity = aa;
	}

	/**
	 * Clicks are ignored.
	 */
	public void onClick(View v) {
	}
}
