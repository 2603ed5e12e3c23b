/*
 * Shows or hides the activity's title view on a confirmed single tap and plays the matching slide
 * animation.
 */
package com.ellavel.nfrwzk.function;

import android.view.MotionEvent;
import android.view.View;

class TapToggleListener extends android.view.GestureDetector.SimpleOnGestureListener{

	final ToHelpExplainActivity activity;

	TapToggleListener(ToHelpExplainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		if (activity.titleView.getVisibility() == View.VISIBLE) {
			activity.titleView.startAnimation(activity.up_ta_out);
			activity.titleView.setVisibility(View.GONE);
		} else {
			activity.titleView.startAnimation(activity.up_ta);
			activity.titleView.setVisibility(View.VISIBLE);
		}
		// onSingleTapConfirmed fires only once the tap can no longer become a double tap, so a
		// double tap does not toggle the title.
		return super.onSingleTapConfirmed(e);
	}
}
