/*
 * Posts message 5 from the timer thread so the gallery handler hides the left arrow.
 */
package com.ellavel.fragment;

import java.util.TimerTask;

class HideLeftTask extends TimerTask {
	final GalleryTouchListener owner;
	HideLeftTask(GalleryTouchListener touchListener) {
		owner = touchListener;
	}
	public void run() {
		owner.owner.handler.sendEmptyMessage(5);
	}
}
