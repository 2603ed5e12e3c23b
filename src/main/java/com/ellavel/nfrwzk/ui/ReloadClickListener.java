/*
 * Retries the cover-list load from the reload prompt. It shows progress until FengmianListHandler
 * reports back.
 */
package com.ellavel.nfrwzk.ui;

import android.view.View;

import com.ellavel.nfrwzk.R;

class ReloadClickListener implements android.view.View.OnClickListener {
	final FengmianListActivity activity;

	ReloadClickListener(FengmianListActivity fla) {
		activity = fla;
	}

	public void onClick(View v) {
		// Disabled so repeated taps cannot start parallel loads; the failure branch in
		// FengmianListHandler re-enables it.
		activity.reload.setClickable(false);
		activity.processbar.setVisibility(View.VISIBLE);
		activity.reload.setText(activity.context.getResources().getString(R.string.load_more_loading));
		activity.loadData("");
	}
}
