/*
 * Posts message 6 from the timer thread so the gallery handler hides the right arrow.
 */
package com.ellavel.fragment;

import java.util.TimerTask;

class HideRightTask extends TimerTask {
	final GalleryTouchListener owner;
	HideRightTask(GalleryTouchListener touchListener) {
		owner = touchListener;
	}
	public void run() {
		owner.owner.handler.sendEmptyMessage(6);
	}
}
