/*
 * Tests the push path from start to end: MPushService started the way the splash starts it,
 * messages published to a local MQTT broker, a poll of the push server on a connectivity change,
 * and the weekly reminder alarm that MainActivity sets. setUp fixes the device id and turns the
 * push switch on in PerfHelper. Every notification check goes through opens, which requires a
 * channel and returns the intent the notification would start. Push notifications share id
 * 10001111, so a newer message replaces the older one.
 */
package com.ellavel.push;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.provider.Settings;

import com.ellavel.AppTestSupport;
import com.ellavel.entity.Listitem;
import com.ellavel.entity.PushInfo;
import com.ellavel.nfrwzk.ui.ArticleActivity;
import com.ellavel.nfrwzk.ui.InitActivity;
import com.ellavel.nfrwzk.ui.MainActivity;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

/** Push messages over MQTT, the push poll, and the weekly reminder, as the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * These fields hold, for each test, the application, its notification manager, and the shadow
	 * used to read posted notifications.
	 */
	Application app;
	NotificationManager nm;
	ShadowNotificationManager notes;

	@Before
	public void setUp() {
		AppTestSupport.startServer();
		app = RuntimeEnvironment.getApplication();
		nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		notes = shadowOf(nm);
		// The same id is put into ANDROID_ID and into the deviceID preference, so the id reported
		// to the server is the one the test checks.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		PerfHelper.getPerferences(app);
		// as the first start's registerUid leaves them
		PerfHelper.setInfo("push_switcher", true);
		PerfHelper.setInfo("deviceID", "a1b2c3");
	}

	/** Starts the push service the way the splash screen does. */
	MPushService startService() {
		// startPush only requests the service; the test takes the started intent from the shadow
		// and drives it by hand through create and startCommand, because Robolectric does not run
		// services by itself.
		MPushService.startPush(app);
		Intent started = shadowOf(app).getNextStartedService();
		return Robolectric.buildService(MPushService.class, started).create().startCommand(0, 1).get();
	}

	Intent opens(Notification n) {
		// without a channel Android 8+ shows nothing
		assertNotNull(nm.getNotificationChannel(n.getChannelId()));
		// getSavedIntent returns the intent wrapped by the PendingIntent, which is what tapping
		// the notification would start.
		return shadowOf(n.contentIntent).getSavedIntent();
	}

	@Test
	public void brokerMessageBecomesNotificationUntilPushIsSwitchedOff() throws Exception {
		stub.Broker.start();
		MPushService service = startService();
		// connection is set once the service has reached the broker; a QoS 0 message published
		// before that reaches no subscriber.
		assertTrue(AppTestSupport.waitFor(() -> service.connection != null));
		MqttClient cms = new MqttClient("tcp://127.0.0.1:1883", "cms", new MemoryPersistence());
		cms.connect();
		// The service's topic is "1/" followed by the p_app_setting preference; each message is
		// sent with QoS 0 and no retain.
		String topic = "1/" + PerfHelper.getStringData("p_app_setting");
		cms.publish(topic, "{\"pid\":\"1\",\"msg\":\"新刊上线\",\"aid\":\"1102\",\"pushdate\":\"2025-04-21\"}".getBytes("UTF-8"), 0, false);
		assertTrue(AppTestSupport.waitFor(() -> notes.getNotification(10001111) != null));
		Intent article = opens(notes.getNotification(10001111));
		assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
		// A nonzero aid opens ArticleActivity with a Listitem that carries that nid.
		assertEquals("1102", ((Listitem) article.getSerializableExtra("item")).nid);

		cms.publish(topic, "{\"pid\":\"1\",\"msg\":\"本周专题\",\"aid\":\"0\",\"pushdate\":\"2025-04-22\"}".getBytes("UTF-8"), 0, false);
		// The second message uses the same id, so it replaces the first, and its ticker text shows
		// which message is current. An aid of 0 opens MainActivity instead of an article.
		assertTrue(AppTestSupport.waitFor(() -> notes.getNotification(10001111).tickerText.equals("本周专题")));
		assertEquals(MainActivity.class.getName(), opens(notes.getNotification(10001111)).getComponent().getClassName());

		// the switch in the push panel stores false: what arrives then is dropped
		PerfHelper.setInfo("push_switcher", false);
		// Cancelling first lets the count of zero below prove that the third message posted
		// nothing.
		nm.cancelAll();
		cms.publish(topic, "{\"pid\":\"1\",\"msg\":\"不再提醒\",\"aid\":\"1103\",\"pushdate\":\"2025-04-23\"}".getBytes("UTF-8"), 0, false);
		// the MQTT thread adds to the sent list while this looks: read a copy
		assertTrue(AppTestSupport.waitFor(() -> java.util.Arrays.stream(shadowOf(app).getBroadcastIntents().toArray(new Intent[0]))
				.anyMatch(i -> i != null && String.valueOf(i.getStringExtra("pushdata")).contains("不再提醒"))));
		// Receivers run on the main looper, so it is idled before the test checks for the missing
		// notification and push row.
		ShadowLooper.idleMainLooper();
		assertEquals(0, notes.size());
		assertNull(DBHelper.getDBHelper().select_Obj("push", PushInfo.class, "nid='1103'"));
		cms.disconnect();
		service.onDestroy();
	}

	@Test
	public void connectivityChangePollsAndNotifiesTheNewestMessage() throws Exception {
		startService();
		// The service is started first, and then the connectivity broadcast makes it poll.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertTrue(AppTestSupport.waitFor(() -> notes.getNotification(10001111) != null));
		// The poll reports the device id to the server and uses the stored deviceID, without a
		// request to getdevid.
		assertTrue(stub.Reports.devices.contains("a1b2c3"));
		assertFalse(stub.StubServer.PLAIN.contains("push.example /api/getdevid.php"));
		Notification n = notes.getNotification(10001111);
		// sent as &amp;, which the parser hands over in pieces
		assertEquals("社区食堂 & 助餐点开张了", n.tickerText);
		assertEquals("1301", ((Listitem) opens(n).getSerializableExtra("item")).nid);
		// The stored PushInfo keeps the joined text, not only its last piece.
		assertEquals("社区食堂 & 助餐点开张了", ((PushInfo) DBHelper.getDBHelper().select_Obj("push", PushInfo.class, "nid='1301'")).info);
	}

	@Test
	public void weeklyReminderIsScheduledRescheduledOnBootAndNotifies() throws Exception {
		// Building MainActivity stores set_notification_time and sets the repeating alarm that the
		// lines below read.
		Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
		AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date remind = f.parse(PerfHelper.getStringData("set_notification_time"));
		Calendar c = Calendar.getInstance();
		c.setTime(remind);
		assertTrue(c.get(Calendar.HOUR_OF_DAY) == 21 || c.get(Calendar.HOUR_OF_DAY) == 22);
		assertTrue(remind.getTime() - System.currentTimeMillis() > 6 * AlarmManager.INTERVAL_DAY);
		ScheduledAlarm alarm = shadowOf(am).peekNextScheduledAlarm();
		assertEquals(7 * AlarmManager.INTERVAL_DAY, alarm.interval);
		// The alarm repeats every seven days, and its first trigger must match the stored reminder
		// time within one second.
		assertTrue(Math.abs(alarm.triggerAtTime - remind.getTime()) < 1000);

		// a restart loses the alarm; boot sets it again for the same evening
		am.cancel(alarm.operation);
		assertNull(shadowOf(am).peekNextScheduledAlarm());
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The boot receiver runs on the main looper, which is idled before the test reads the new
		// alarm.
		ShadowLooper.idleMainLooper();
		alarm = shadowOf(am).peekNextScheduledAlarm();
		assertTrue(Math.abs(alarm.triggerAtTime - remind.getTime()) < 1000);

		// the evening comes: every stored time moves back by the same span, to this minute
		while (Calendar.getInstance().get(Calendar.SECOND) > 55)
			Thread.sleep(500);
		SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// shift is the current time cut to the minute minus the stored reminder. With the time now
		// at 14:32 and a reminder at 21:00 seven days later, shift is minus 7 days 6 hours 28
		// minutes.
		long shift = minute.parse(minute.format(new Date())).getTime() - remind.getTime();
		for (String key : new String[] { "set_notification_time", "Alarmalert", "notify" })
			PerfHelper.setInfo(key, f.format(new Date(f.parse(PerfHelper.getStringData(key)).getTime() + shift)));
		// Sending the alarm's PendingIntent fires the reminder's receiver directly, without
		// waiting for the time.
		alarm.operation.send();
		ShadowLooper.idleMainLooper();
		// The reminder notification uses StringIds.app_name as its id and opens InitActivity with
		// the AlarmReceiver flag set to true.
		Intent open = opens(notes.getNotification(com.ellavel.StringIds.app_name));
		assertEquals(InitActivity.class.getName(), open.getComponent().getClassName());
		assertTrue(open.getBooleanExtra("AlarmReceiver", false));
	}

	static void ShadowLooperIdle() {
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
	}
}
