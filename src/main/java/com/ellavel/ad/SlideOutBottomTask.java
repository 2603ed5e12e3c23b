/*
 * Timer task whose message makes AdHandler play slideOutToBottom and hide the ad on the main
 * thread.
 */
package com.ellavel.ad;

import java.util.TimerTask;

class SlideOutBottomTask extends TimerTask
	{
		final AdManager adManager;
		SlideOutBottomTask(AdManager m) {adManager = m;}
		/**
		 * Runs on the Timer thread after showFromBottom's delay and only posts message 2.
		 */
		public void run() {adManager.handler.sendEmptyMessage(2);}
	}
