/*
 * Click listener that ignores which view was clicked, so any view it is set on closes
 * OfflineReadingActivity.
 */
package com.ellavel.nfrwzk.function;

import android.view.View;

/**
 * Close button handler; finishing removes this activity from the back stack.
 */
class OfflineCloseClickListener implements View.OnClickListener{
	final OfflineReadingActivity activity;

	OfflineCloseClickListener(OfflineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}


}
