/*
 * Timer task whose message makes AdHandler play slideOutToRight and hide the ad on the main
 * thread.
 */
package com.ellavel.ad;

import java.util.TimerTask;

class SlideOutRightTask extends TimerTask
	{
		final AdManager adManager;
		SlideOutRightTask(AdManager m) {adManager = m;}
		/**
		 * Runs on the Timer thread after showFromRight's delay and only posts message 3.
		 */
		public void run() {adManager.handler.sendEmptyMessage(3);}
	}
