/*
 * Passes each touch on the help gallery to the activity's gesture detector, then returns false so
 * the gallery still handles the touch itself.
 */
package com.ellavel.nfrwzk.function;

import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {
	final ToHelpExplainActivity activity;

	GestureTouchListener(ToHelpExplainActivity toHelpExplainActivity) {
		activity = toHelpExplainActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.mGestureDetector.onTouchEvent(event);
		return false;
	}
}
