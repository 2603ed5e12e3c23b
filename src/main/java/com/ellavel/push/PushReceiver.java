/*
 * Handles boot, connectivity and push-data broadcasts. Boot starts MPushService. A connectivity
 * change with a usable network and the push switch on starts DeviceIdFetchThread. Any other action
 * is read as JSON from the pushdata extra, and a message for this app's pid becomes a PushInfo.
 * Either way, savePush stores the PushInfo in the push table and posts a PushNotifyTask that uses
 * the static helpers here.
 */
package com.ellavel.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;

import com.ellavel.StringIds;
import com.ellavel.entity.PushInfo;
import com.utils.FinalVariable;
import com.utils.Utils;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import org.json.JSONObject;

public class PushReceiver extends BroadcastReceiver {

	/**
	 * Set on every onReceive and read by the fetch thread and the notify task, so savePush relies
	 * on onReceive having run first.
	 */
	public Context context;

	public static NotificationManager notificationManager = null;
	/**
	 * A Handler created with no arguments binds to the constructing thread's looper, so posted
	 * tasks run on that thread.
	 */
	Handler handler = new Handler();
	/** 通知渠道：Android 8 起没有渠道的通知不会显示 */
	static final String CHANNEL_ID = "push";

	/**
	 * setLatestEventInfo left the SDK (API 23) and gives no channel: the notification's icon, ticker,
	 * defaults and flags with this title, text and intent, built on the push channel.
	 */
	static Notification latestEventInfo(Notification n, Context context, String title,
			String text, PendingIntent contentIntent) {
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
				.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context
						.getString(StringIds.app_name), NotificationManager.IMPORTANCE_DEFAULT));
		// Creating a channel whose id already exists does not add a second one, so the channel is
		// created on every call.
		Notification built = new Notification.Builder(context, CHANNEL_ID).setSmallIcon(n.icon)
				.setTicker(n.tickerText).setDefaults(n.defaults).setContentTitle(title)
				.setContentText(text).setContentIntent(contentIntent).build();
		// The Builder takes no raw flags, so the caller's flags, such as FLAG_AUTO_CANCEL, are
		// OR-ed onto the built notification.
		built.flags |= n.flags;
		return built;
	}

	/**
	 * Builds a sound-playing, auto-cancelling notification that uses the message as both ticker
	 * and body text.
	 */
	public static void showNotification(String TAG, int NOTIFICATION_ID, int logo,
			String title, String Message, PendingIntent contentIntent,
			Context context, boolean keepShow) {

		Notification notification = new Notification();

		notification.icon = logo;
		notification.tickerText = Message;
		notification.defaults = Notification.DEFAULT_SOUND;
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		notification = latestEventInfo(notification, context, title, Message, contentIntent);

		// Every call notifies with id 10001111, so a new notification replaces the one currently
		// shown.
		notificationManager.notify(10001111, notification);

	}

	public static void showNotification(String TAG, int NOTIFICATION_ID, int logo,
			String title, String Message, Intent intent, Context context,
			boolean keepShow) {

		// With request code 0 and FLAG_UPDATE_CURRENT, the newest intent's extras overwrite those
		// of an earlier pending intent for the same target.
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
				intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		PushReceiver.showNotification(TAG, NOTIFICATION_ID, logo, title, Message,
				contentIntent, context, keepShow);
	}

	public void savePush(PushInfo push) throws IllegalAccessException {
		// The database insert comes first; if it throws, no notification is queued and the
		// exception reaches the caller.
		DBHelper.getDBHelper().insertObject(push, "push");
		handler.post(new PushNotifyTask(this, push));
	}

	@Override
	public void onReceive(final Context context, Intent intent) {
		this.context = context;

		// Both helpers are initialised before any branch reads the database or preferences.
		DBHelper.getDBHelper();
		PerfHelper.getPerferences(this.context);
		if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
			MPushService.start(context);
		} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent
				.getAction())) {
			// The broadcast is ignored when no usable network is available.
			if (!Utils.isNetworkAvailable(context))
				return;
			boolean push_switcher = PerfHelper
					.getBooleanData("push_switcher");
			if (push_switcher) {
				(new DeviceIdFetchThread(this)).start();
			}
		} else {
			boolean push_switcher = PerfHelper
					.getBooleanData("push_switcher");
			if (push_switcher) {
				try {
					String str = intent.getStringExtra("pushdata");
					// A missing pushdata extra or any missing key (pid, msg, aid, pushdate) throws
					// into the catch and is only printed; a payload for a different pid is dropped
					// without a trace.
					JSONObject js = new JSONObject(str);
					String pid = js.getString("pid");
					if (FinalVariable.pid.equals(pid)) {
						String msg = js.getString("msg");
						String aid = js.getString("aid");
						PushInfo info = new PushInfo();
						info.info = msg;
						info.nid = aid;
						info.pushdate = js.getString("pushdate");
						savePush(info);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}
}
