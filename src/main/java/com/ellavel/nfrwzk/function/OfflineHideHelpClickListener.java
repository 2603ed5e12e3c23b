package com.ellavel.nfrwzk.function;

import android.view.View;

class OfflineHideHelpClickListener implements View.OnClickListener{
	final OfflineReadingActivity activity;

	OfflineHideHelpClickListener(OfflineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 8 is the value of View.GONE, so the help view is hidden and takes no space.
		activity.help.setVisibility(8);
	}
}
