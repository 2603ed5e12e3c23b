/*
 * Static helper for the weekly reminder. handleAlarmStart saves the new notification time first,
 * then schedules the alarm through ShareApplication.instance, which must already be set.
 */
package com.ellavel.cache;

import com.ellavel.app.ShareApplication;
import com.utils.cache.PerfHelper;

/**
 * 每周提醒
 */
public class AlarmHelper {

	/**
	 * The app was opened from the weekly reminder: the next reminder is set a week on.
	 */
	public static void handleAlarmStart() {
		PerfHelper.setInfo(PerfHelper.P_NOTIFICATION_TIME, PushUtils.generateNotifyTime());
		PushUtils.scheduleWeeklyAlarm(ShareApplication.instance, true);
	}
}
