/*
 * Finishes a cover-list load on the UI thread. Message 1 installs a new adapter over
 * activity.data.list. A failed load shows a reload prompt, but only when nothing is listed yet.
 */
package com.ellavel.nfrwzk.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ellavel.nfrwzk.R;

class FengmianListHandler extends Handler {
	final FengmianListActivity activity;

	FengmianListHandler(FengmianListActivity fla) {
		activity = fla;
	}

	public void handleMessage(Message msg) {
		// Hidden on every message; the failure branch shows it again.
		activity.loading.setVisibility(View.GONE);
		if (msg.what == 1) {
			// A fresh adapter replaces any earlier one, so a reload rebuilds the list entirely.
			activity.list_adapter = new FengmianListAdapter(activity, activity.context, activity.data.list);
			activity.listview.setAdapter(activity.list_adapter);
		} else if (activity.list_adapter == null) {
			// A failed load with nothing listed leaves the reload prompt.
			activity.loading.setVisibility(View.VISIBLE);
			activity.processbar.setVisibility(View.GONE);
			activity.reload.setText(R.string.loadAgain);
			// ReloadClickListener disables the button during a load, so it is re-enabled here.
			activity.reload.setClickable(true);
			activity.reload.setVisibility(View.VISIBLE);
		}
	}
}
