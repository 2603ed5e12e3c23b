/*
 * Passes every touch on the video to the GestureDetector and returns true, so the VideoView
 * consumes the touch and the detector sees each gesture through to the tap.
 */
package com.ellavel.ad;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class AdTouchListener implements View.OnTouchListener {
	final AdLoader loader;
	private final GestureDetector detector;

	AdTouchListener(AdLoader adLoader, GestureDetector d) {
		loader = adLoader;
		detector = d;
	}

	public boolean onTouch(View v, MotionEvent event) {
		this.detector.onTouchEvent(event);
		return true;
	}
}
