/*
 * Closes the common-problem screen by calling finish on the activity it holds whenever the clicked
 * view fires.
 */
package com.ellavel.nfrwzk.function;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {
	final CommonProblemActivity activity;

	CloseClickListener(CommonProblemActivity commonProblemActivity) {
		activity = commonProblemActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
