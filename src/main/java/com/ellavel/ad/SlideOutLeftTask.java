/*
 * Timer task whose message makes AdHandler play slideOutToLeft and hide the ad on the main thread.
 */
package com.ellavel.ad;

import java.util.TimerTask;

class SlideOutLeftTask extends TimerTask
	{
		final AdManager adManager;
		SlideOutLeftTask(AdManager m) {adManager = m;}
		/**
		 * Runs on the Timer thread after showFromLeft's delay and only posts message 1.
		 */
		public void run() {adManager.handler.sendEmptyMessage(1);}
	}
