/*
 * Only the item whose id equals Menu.FIRST starts text selection and copy on the article WebView;
 * returning false leaves the click unconsumed.
 */
package com.ellavel.ui;

import android.view.Menu;
import android.view.MenuItem;

/**
 * Handles the copy-text menu item.
 */
class CopyTextMenuListener implements MenuItem.OnMenuItemClickListener {
	final AbsArticleActivity activity;

	CopyTextMenuListener(AbsArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (item.getItemId() == Menu.FIRST) {
			AbsArticleActivity.selectAndCopyText(activity.wv);
		}
		return false;
	}
}
