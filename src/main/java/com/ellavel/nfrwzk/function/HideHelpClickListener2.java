package com.ellavel.nfrwzk.function;

import android.view.View;

class HideHelpClickListener2 implements View.OnClickListener{
	final OfflineReadingActivity activity;

	HideHelpClickListener2(OfflineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 8 is the value of View.GONE, so the help view is hidden and takes no space.
		activity.help.setVisibility(8);
	}
}
