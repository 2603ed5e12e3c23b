/*
 * Hides the comment screen's help overlay when tapped; nothing else changes.
 */
package com.ellavel.nfrwzk.ui;

import android.view.View;

class HelpCloseListener implements View.OnClickListener {
	final CommentListActivity activity;

	HelpCloseListener(CommentListActivity cla) {
		activity = cla;
	}

	public void onClick(View v) {
		activity.help.setVisibility(View.GONE);
	}
}
