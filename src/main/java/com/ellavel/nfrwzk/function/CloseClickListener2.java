package com.ellavel.nfrwzk.function;

import android.view.View;

/**
 * Close button handler; finishing removes this activity from the back stack.
 */
class CloseClickListener2 implements View.OnClickListener{
	final OfflineReadingActivity activity;

	CloseClickListener2(OfflineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}


}
