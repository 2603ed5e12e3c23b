package com.ellavel.ad;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Only a single tap matters: it marks the ad clicked and opens its link. Every other gesture is
 * ignored.
 */
class AdGestureListener implements GestureDetector.OnGestureListener {
	final AdLoader loader;
	private final SplashAd adInfo;

	AdGestureListener(AdLoader adLoader, SplashAd info) {
		loader = adLoader;
		adInfo = info;
	}

	public boolean onDown(MotionEvent paramMotionEvent) {
		return false;
	}

	public boolean onFling(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
		return false;
	}

	public void onLongPress(MotionEvent paramMotionEvent) {
	}

	public boolean onScroll(MotionEvent paramMotionEvent1, MotionEvent paramMotionEvent2, float paramFloat1, float paramFloat2) {
		return false;
	}

	public void onShowPress(MotionEvent paramMotionEvent) {
	}

	public boolean onSingleTapUp(MotionEvent paramMotionEvent) {
		loader.clicked = true;
		Context localContext = loader.container.getContext();
		AdManager.openAdLink(localContext, this.adInfo.url);
		// The return value is ignored, because AdTouchListener consumes every touch anyway.
		return false;
	}
}
