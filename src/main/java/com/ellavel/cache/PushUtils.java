/*
 * Network and scheduling helpers for the push features: form POSTs that append the stored uid,
 * device model, pid and a native key; a version check; uid registration; suggestions; and a weekly
 * repeating alarm whose first run is derived from a stored notification time. State is shared
 * through PerfHelper keys: P_NOTIFICATION_TIME, "Alarmalert", "notify" and P_USER.
 * generateNotifyTime writes "Alarmalert" and "notify", which updateAlarmState and
 * isWeeklyAlarmAligned later read and rewrite.
 */
package com.ellavel.cache;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.util.Log;

import com.ellavel.StringIds;
import com.ellavel.app.ShareApplication;
import com.ellavel.push.AlarmReceiver;
import com.ellavel.push.Version;
import com.utils.FinalVariable;
import com.utils.JniUtils;
import com.utils.MySSLSocketFactory;
import com.utils.Utils;
import com.utils.cache.PerfHelper;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class PushUtils {

	/**
	 * Returns the milliseconds from now to the stored notification time, using only its first 16
	 * characters, so the value must be at least that long. A negative result means the time has
	 * passed, and nothing stored gives a fixed 1992 ms. With is_Second the stored time gets ":00"
	 * while now keeps its seconds: a stored 21:10 against now 21:05:30 gives 270000, or 300000
	 * without it.
	 */
	public static long getNotificationDelay(boolean is_Second) {
		String end = "yyyy-MM-dd HH:mm";
		int b = 16;
		long delay = 0l;
		String setNotificationTime = PerfHelper
				.getStringData(PerfHelper.P_NOTIFICATION_TIME);
		if (setNotificationTime != null && !"".equals(setNotificationTime)) {
			String time = setNotificationTime.substring(0, b);
			if (is_Second) {
				end = "yyyy-MM-dd HH:mm:ss";
				time += ":00";
			}
			SimpleDateFormat myFmt1 = new SimpleDateFormat(end);
			String now = myFmt1.format(new Date()).toString();
			Date setD = null;
			Date nowD = null;
			try {
				setD = myFmt1.parse(time);
				nowD = myFmt1.parse(now);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			delay = setD.getTime() - nowD.getTime();
		} else {
			delay = 1992L;
		}

		return delay;
	}

	/**
	 * Sends the app version, pid, stored uid and device model, and maps the JSON reply to a
	 * Version through ListParser.postAndMap; VersionCheckThread calls this on its own thread.
	 */
	public static Version checkVersion(final String pid) {
		List<BasicNameValuePair> args = new ArrayList<BasicNameValuePair>();

		String version = ShareApplication.instance
				.getVersionName();
		String uid = PerfHelper.getStringData(PerfHelper.P_USER);
		args.add(new BasicNameValuePair("ver", version));
		args.add(new BasicNameValuePair("pid", pid));
		args.add(new BasicNameValuePair("uid", uid));
		args.add(new BasicNameValuePair("client", "android"));
		args.add(new BasicNameValuePair("platform", "a"));
		args.add(new BasicNameValuePair("mobile", android.os.Build.MODEL));
		args.add(new BasicNameValuePair("e", JniUtils
				.getkey()));
		Version v;
		v = (Version) ListParser.postAndMap(
				"https://dbms.example/api/dbms2.php?action=dbms.checkversion", args,
				Version.class);
		return v;
	}

	/**
	 * Picks a reminder seven days ahead at one of 13 five-minute slots from 21:00 to 22:00 and
	 * stores the same value under "Alarmalert" and "notify".
	 */
	public static String generateNotifyTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date d = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(d);
		// Calendar rolls past the month end, and the format-then-parse step keeps only the date,
		// so the chosen slot is appended to a bare date.
		calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + 7);
		try {
			d = sdf.parse(sdf.format(calendar.getTime()));
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		int x = 5;
		Random random = new Random();
		int rand = random.nextInt(x * 2 + 3);
		String time;
		// 5*rand is 0 or 5 here, so a leading zero keeps two minute digits; rand 2 to 11 gives
		// 21:10 to 21:55, and 12 would give 21:60, so it maps to 22:00.
		if (rand == 0 || rand == 1) {
			time = " 21:0" + 5 * rand + ":00";
		} else if (rand == 12) {
			time = " 22:00:00";
		} else {
			time = " 21:" + x * rand + ":00";
		}
		Log.i("xl", "提醒时间"+time);
		PerfHelper.setInfo("Alarmalert", sdf.format(d) + time);
		PerfHelper.setInfo("notify", sdf.format(d) + time);
		return sdf.format(d) + time;
	}

	/**
	 * Appends uid, platform, model, pid and key to the caller's own list, so reusing one list
	 * across calls repeats those fields. The call blocks until the whole UTF-8 body is read.
	 */
	public static String postForm(String url, List args) {
		String uid = PerfHelper.getStringData(PerfHelper.P_USER);
		args.add(new BasicNameValuePair("uid", uid));
		args.add(new BasicNameValuePair("platform", "a"));
		args.add(new BasicNameValuePair("mobile", android.os.Build.MODEL));
		args.add(new BasicNameValuePair("pid", FinalVariable.pid));
		args.add(new BasicNameValuePair("e", JniUtils
				.getkey()));

		HttpClient mHttpClient = MySSLSocketFactory
				.getNewHttpClient();
		HttpPost request = new HttpPost(url);
		try {
			HttpEntity entity = new UrlEncodedFormEntity(args, "utf-8");
			request.setEntity(entity);
			HttpResponse response = mHttpClient.execute(request);

			entity = response.getEntity();
			return EntityUtils.toString(entity, "utf-8");
		} catch (IOException e) {
			// I/O failures reach the caller without being declared
			throw sneakyThrow(e);
		}
	}

	public static void startVersionCheck(Context context) {
		new VersionCheckThread(context).start();
	}

	/**
	 * Sets an alarm that repeats every 604,800,000 ms, seven days. A stored time that has already
	 * passed gives a negative delay, and a week is added: a delay of minus one hour puts the first
	 * run six days and 23 hours ahead.
	 */
	public static void scheduleWeeklyAlarm(Context m, boolean is_Second) {
		AlarmManager am = (AlarmManager) m
				.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(
				"com.ellavel.alarm.action");
		intent.setClass(m, AlarmReceiver.class);
		// FLAG_CANCEL_CURRENT discards any earlier pending intent for the same action and receiver
		// before the new one is made.
		PendingIntent sender = PendingIntent.getBroadcast(m, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		long f = 1000l * 7 * 24 * 60 * 60;
		long firstTime = System.currentTimeMillis();
		long delay = getNotificationDelay(is_Second);
		long diff = (delay < 0l ? f + delay : delay);
		firstTime += diff;
		am.setRepeating(AlarmManager.RTC_WAKEUP, firstTime, f,
				sender);
	}

	/**
	 * Builds a device id from the Wi-Fi MAC, the pid and ANDROID_ID, cut to 40 characters, posts
	 * it, and stores the returned uid under P_USER only when the code is "1". P_PUSH is set to
	 * true before the request, whatever its outcome. Any failure is thrown as a RuntimeException
	 * with the message "UID ERROR" and no cause.
	 */
	public static void registerUid(String pid, Activity m) {
		String str = android.provider.Settings.Secure.getString(m
				.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
		PerfHelper.setInfo(PerfHelper.P_PUSH, true);
		WifiManager wm = (WifiManager) m
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo winfo = wm.getConnectionInfo();
		PerfHelper.setInfo("deviceID", str);
		String deviceID = winfo.getMacAddress() + pid + str;
		if (deviceID.length() > 40) {
			deviceID = deviceID.substring(0, 40);
		}
		List<BasicNameValuePair> args = new ArrayList<BasicNameValuePair>();

		args.add(new BasicNameValuePair("pid", pid));
		args.add(new BasicNameValuePair("device_id", deviceID));
		args.add(new BasicNameValuePair("platform", "a"));
		args.add(new BasicNameValuePair("mobile", android.os.Build.MODEL));

		HttpClient mHttpClient = MySSLSocketFactory
				.getNewHttpClient();
		String i = "http://dbms.example/api/dbms2.php?action=dbms.getuid";

		HttpPost request = new HttpPost(i);
		HttpEntity entity;
		try {
			entity = new UrlEncodedFormEntity(args, "utf-8");
			request.setEntity(entity);
			HttpResponse response = mHttpClient.execute(request);

			entity = response.getEntity();
			String result = EntityUtils.toString(entity, "utf-8");
			JSONObject ret = new JSONObject(result);
			if (ret.getString("code").equals("1")) {
				PerfHelper.setInfo(PerfHelper.P_USER, ret.getString("uid"));
			} else {
				Utils.showToast(StringIds.server_error);
			}
		} catch (Exception e) {
			throw new RuntimeException("UID ERROR");
		}
	}

	/**
	 * The qq value is sent as the "email" field; SuggestThread does the POST and reports back
	 * through mHandler.
	 */
	public static void sendSuggestion(String qq, String suggest, Handler mHandler) {
		List<BasicNameValuePair> args = new ArrayList<BasicNameValuePair>();
		args.add(new BasicNameValuePair("suggest", suggest));
		String os_ver = android.os.Build.VERSION.RELEASE;
		args.add(new BasicNameValuePair("os_ver", os_ver));
		args.add(new BasicNameValuePair("email", qq));
		new SuggestThread(args, mHandler).start();
	}

	/**
	 * Returns true when the alarm has to be set again: no stored alert, no stored notification
	 * time, or an alert that is already past. A past alert is moved to today with its own time
	 * kept, because substring(10) keeps the part from the space on, such as " 21:15:00".
	 */
	public static boolean updateAlarmState() {
		boolean is_set_notification_time = false;
		SimpleDateFormat myFmt1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		String evrnAlarmalert = PerfHelper.getStringData("Alarmalert");
		String setNotificationTime = PerfHelper
				.getStringData(PerfHelper.P_NOTIFICATION_TIME);
		if (evrnAlarmalert == null || "".equals(evrnAlarmalert)) {
			is_set_notification_time = true;
		} else {
			String lst_part = evrnAlarmalert.substring(10);
			String ALA = evrnAlarmalert.substring(0, 16);
			if (setNotificationTime == null || "".equals(setNotificationTime)) {
				is_set_notification_time = true;
			} else {

				String setNt = setNotificationTime.substring(0, 16);
				String now = myFmt1.format(new Date()).toString();
				Date a = null;
				Date b = null;
				Date c = null;
				try {
					a = myFmt1.parse(ALA);
					b = myFmt1.parse(now);
					c = myFmt1.parse(setNt);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				if (b.getTime() > a.getTime()) {
					String newAlarmalert = now.split(" ")[0] + lst_part;
					PerfHelper.setInfo("Alarmalert", newAlarmalert);
					is_set_notification_time = true;
				} else {
					// When now lies between the notification time and the alert, the alert is also
					// moved to today, but false is returned.
					if (b.getTime() >= c.getTime()) {
						if (b.getTime() < a.getTime()) {

							String newAlarmalert = now.split(" ")[0]
									+ lst_part;
							PerfHelper.setInfo("Alarmalert", newAlarmalert);
						}
					}
				}
			}
		}
		return is_set_notification_time;
	}

	/**
	 * Returns true when no notification time is stored, or when the minute-precision delay to it
	 * is an exact multiple of a week, including zero. If the notification time is still ahead,
	 * "notify" is first copied back into "Alarmalert".
	 */
	public static boolean isWeeklyAlarmAligned() {
		boolean shouldSchedule = false;
		String end = "yyyy-MM-dd HH:mm";
		int b = 16;
		SimpleDateFormat myFmt1 = new SimpleDateFormat(end);
		String setNotificationTime = PerfHelper
				.getStringData(PerfHelper.P_NOTIFICATION_TIME);
		if (setNotificationTime != null && !"".equals(setNotificationTime)) {
			String setNt = setNotificationTime.substring(0, b);
			String now = myFmt1.format(new Date()).toString();
			Date b1 = null;
			Date c = null;
			try {
				b1 = myFmt1.parse(now);
				c = myFmt1.parse(setNt);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (b1.getTime() < c.getTime()) {
				PerfHelper.setInfo("Alarmalert", PerfHelper.getStringData("notify"));
			}
			// A stored time equal to the current minute gives delay 0 and true; one five minutes
			// ahead gives 300000 and false.
			shouldSchedule = getNotificationDelay(false) % (7*24*60*60*1000)== 0;
		} else {
			shouldSchedule = true;
		}
		return shouldSchedule;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(
			Throwable t) throws T {
		throw (T) t;
	}
}
