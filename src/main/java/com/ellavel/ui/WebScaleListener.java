/*
 * Pinch listener for ShowWebInfo that turns the detector's running scale factor into separate
 * zoomIn and zoomOut calls on the activity's webView, so a long pinch gives several steps.
 */
package com.ellavel.ui;

import android.view.ScaleGestureDetector;

/**
 * Zooms the page one step each time the pinch has grown or shrunk by a quarter since the last step.
 */
class WebScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

	final ShowWebInfo activity;

	WebScaleListener(ShowWebInfo showWebInfo) {
		this.activity = showWebInfo;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		// Returning false keeps the factor growing from the last step until it passes a threshold.
		if (detector.getScaleFactor() > 1.25f) {
			activity.webView.zoomIn();
			return true;
		} else if (detector.getScaleFactor() < 0.8f) {
			activity.webView.zoomOut();
			return true;
		}
		return false;
	}
}
