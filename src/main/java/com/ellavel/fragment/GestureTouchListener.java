/*
 * Forwards every touch event on a view to a gesture detector without consuming the event.
 */
package com.ellavel.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {

	private final GestureDetector gestureDetector;
	final ListFragment outerFragment;

	GestureTouchListener(final ListFragment outerFragment, GestureDetector gd) {
		this.outerFragment = outerFragment;
		gestureDetector = gd;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves the event unconsumed, so the view's own touch handling still runs
		// after the detector has seen it.
		gestureDetector.onTouchEvent(event);
		return false;
	}
}
