/*
 * Closes the search screen on click; bindListeners wires it to the quit button.
 */
package com.ellavel.nfrwzk.function;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final NewsSearchActivity activity;

	FinishClickListener(NewsSearchActivity newsSearchActivity) {
		activity = newsSearchActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
