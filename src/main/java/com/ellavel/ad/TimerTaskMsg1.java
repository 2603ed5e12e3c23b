package com.ellavel.ad;

import java.util.TimerTask;

class TimerTaskMsg1 extends TimerTask
	{
		final AdManager adManager;
		TimerTaskMsg1(AdManager m) {adManager = m;}
		/**
		 * Runs on the Timer thread after showFromLeft's delay and only posts message 1.
		 */
		public void run() {adManager.handler.sendEmptyMessage(1);}
	}
