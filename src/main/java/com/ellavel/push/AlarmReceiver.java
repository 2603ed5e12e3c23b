/*
 * Reacts to three broadcasts. The custom alarm action posts a sound-playing, auto-cancelling
 * reminder notification that opens an activity whose class name comes from a string resource. Boot
 * and clock-change broadcasts re-arm the weekly alarm through PushUtils. The alarm branch notifies
 * only when PushUtils.updateAlarmState() returns false and the alarm is aligned.
 */
package com.ellavel.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.ellavel.DrawableResIds;
import com.ellavel.StringIds;
import com.ellavel.cache.PushUtils;

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context ctx, Intent intent) {
		String action = intent.getAction();
		Log.i("xl","AlarmReceiver>>>>>>>>>"+action);
		if("com.ellavel.alarm.action".equals(action)){
			// updateAlarmState() is evaluated first, so isWeeklyAlarmAligned() is consulted only
			// when it returns false.
			if (!PushUtils.updateAlarmState() && PushUtils.isWeeklyAlarmAligned()) {
				NotificationManager 	mNotificationManager = (NotificationManager) ctx
						.getSystemService(Context.NOTIFICATION_SERVICE);
				Notification n = new Notification();
				n.icon = DrawableResIds.ic_push;
				n.tickerText = ctx.getResources().getString(StringIds.app_name);
				n.defaults = Notification.DEFAULT_SOUND;
				n.flags = Notification.FLAG_AUTO_CANCEL;
				Class cls = null;
				try {
					cls = Class.forName(ctx.getResources().getString(
							StringIds.notification_activity));
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
				Intent notificationIntent = new Intent(ctx, cls);
				// The boolean extra tells the opened activity that this launch came from the
				// alarm.
				notificationIntent.putExtra("AlarmReceiver", true);
				PendingIntent contentIntent = PendingIntent.getActivity(ctx, 0,
						notificationIntent, PendingIntent.FLAG_IMMUTABLE);
				n = PushReceiver.latestEventInfo(n, ctx,
						ctx.getResources().getString(StringIds.notification_title),
						ctx.getResources().getString(StringIds.notification_des),
						contentIntent);
				// The string resource id doubles as the notification id, so a later alarm
				// notification replaces the earlier one instead of stacking.
				mNotificationManager.notify(StringIds.app_name, n);
			}
		}else if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
			// An aligned alarm is rescheduled with false and an unaligned one with true; the
			// clock-change branch below makes the same choice, so a time change re-arms the alarm
			// just as a boot does.
			if (PushUtils.isWeeklyAlarmAligned())
				PushUtils.scheduleWeeklyAlarm(ctx, false);
			else {
				PushUtils.scheduleWeeklyAlarm(ctx, true);
			}
		} else if (action.equals(Intent.ACTION_TIME_CHANGED)) {
			if (PushUtils.isWeeklyAlarmAligned()) {
				PushUtils.scheduleWeeklyAlarm(ctx, false);
			}else {
				PushUtils.scheduleWeeklyAlarm(ctx, true);
			}
		}
	}
}
