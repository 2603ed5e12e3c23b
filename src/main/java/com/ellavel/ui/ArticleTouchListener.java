/*
 * Forwards each touch on the attached view to the activity's gesture detector, then returns false
 * so the view still handles the event itself.
 */
package com.ellavel.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Passes touch events to the activity's gesture detector.
 */
class ArticleTouchListener implements View.OnTouchListener {
	final AbsArticleActivity activity;

	ArticleTouchListener(AbsArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.mGestureDetector.onTouchEvent(event);
		return false;
	}
}
