/*
 * Timer task whose message makes AdHandler play slideOutToTop and hide the ad on the main thread.
 */
package com.ellavel.ad;

import java.util.TimerTask;

class SlideOutTopTask extends TimerTask
	{
		final AdManager adManager;
		SlideOutTopTask(AdManager m) {adManager = m;}
		/**
		 * Runs on the Timer thread after showFromTop's delay and only posts message 4.
		 */
		public void run() {adManager.handler.sendEmptyMessage(4);}
	}
