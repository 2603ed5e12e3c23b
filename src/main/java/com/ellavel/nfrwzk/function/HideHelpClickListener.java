/*
 * Hides the column-sorting screen's help overlay when clicked, by setting its visibility to GONE.
 */
package com.ellavel.nfrwzk.function;

import android.view.View;

class HideHelpClickListener implements android.view.View.OnClickListener {
	final ColumnSortingActivity activity;

	HideHelpClickListener(ColumnSortingActivity columnSortingActivity) {
		activity = columnSortingActivity;
	}

	@Override
	public void onClick(View v) {
		activity.help.setVisibility(View.GONE);
	}
}
