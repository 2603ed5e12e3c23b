/*
 * Turns a single tap on the splash video into an ad click: it sets the loader's clicked flag and
 * opens the ad's url through AdManager.openAdLink. Every other gesture callback does nothing.
 */
package com.ellavel.ad;

import android.view.GestureDetector;
import android.view.MotionEvent;

class AdGestureListener implements GestureDetector.OnGestureListener {
	final AdLoader loader;
	private final SplashAd adInfo;

	AdGestureListener(AdLoader adLoader, SplashAd info) {
		loader = adLoader;
		adInfo = info;
	}

	public boolean onDown(MotionEvent e) {
		return false;
	}

	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	public void onLongPress(MotionEvent e) {
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent e) {
	}

	public boolean onSingleTapUp(MotionEvent e) {
		loader.clicked = true;
		AdManager.openAdLink(loader.container.getContext(), this.adInfo.url);
		// The false result does not matter here, because AdTouchListener returns true whatever the
		// detector reports.
		return false;
	}
}
