/*
 * Routes a click to the help activity's onKeyDown as a Back key press with a null event, which
 * finishes that activity.
 */
package com.ellavel.nfrwzk.function;

import android.view.KeyEvent;
import android.view.View;

class BackClickListener implements View.OnClickListener {
	final ToHelpExplainActivity activity;

	BackClickListener(ToHelpExplainActivity toHelpExplainActivity) {
		activity = toHelpExplainActivity;
	}

	@Override
	public void onClick(View v) {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}
}
