/*
 * Click listener that hides the activity's help view; help must already be set, and a second click
 * changes nothing.
 */
package com.ellavel.nfrwzk.function;

import android.view.View;

class OfflineHideHelpClickListener implements View.OnClickListener{
	final OfflineReadingActivity activity;

	OfflineHideHelpClickListener(OfflineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// GONE: the help view is hidden and takes no space.
		activity.help.setVisibility(View.GONE);
	}
}
