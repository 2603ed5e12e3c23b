/*
 * Background start-up step for BaseInitActivity. With no stored user id it registers one,
 * initializes parts and sets push and text preferences, then posts 1; any exception posts 4 and
 * returns early. With a stored id it waits 4 seconds and posts 1.
 */
package com.ellavel.ui;

import com.ellavel.cache.PushUtils;
import com.utils.FinalVariable;
import com.utils.cache.PerfHelper;

class InitRunnable implements Runnable {

	final BaseInitActivity activity;

	InitRunnable(BaseInitActivity a) {
		this.activity = a;
	}

	@Override
	public void run() {

		// An empty stored user id takes the registration path.
		if ("".equals(PerfHelper.getStringData(PerfHelper.P_USER))) {
			try {
				PushUtils.registerUid(FinalVariable.pid, activity);
				activity.initparts();
				PerfHelper.setInfo(PerfHelper.P_PUSH, true);
				PerfHelper.setInfo(PerfHelper.P_TEXT, "m");
				activity.handler.sendEmptyMessage(1);
			} catch (Exception e) {
				activity.handler.sendEmptyMessage(4);
				e.printStackTrace();
				return;
			}
		} else {
			try {
				// If the sleep is interrupted, no message is posted and the handler never moves
				// on.
				Thread.sleep(4000);
				activity.handler.sendEmptyMessage(1);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// 初始化其它
		activity.initNetPart();
	}
}
