/*
 * Builds the form for an app-usage upload and starts an ApptimePostThread to send it; the given
 * handler receives the result. The form holds the user id from preferences, pid, a fixed action
 * and platform, the device model, the JSON array as "data", and a key from native code.
 */
package com.ellavel.apptime;

import android.os.Build;
import android.os.Handler;

import com.utils.FinalVariable;
import com.utils.JniUtils;
import com.utils.cache.PerfHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;

public class ApptimeUploader {
	static String uploadUrl = "http://dbms.example/api/dbms2.php";
	public static void upload(JSONArray json_apptime, Handler handler) {
		// A null array starts no thread, so the handler gets no message at all.
		if (json_apptime != null) {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			String uid = PerfHelper.getStringData(PerfHelper.P_USER);
			params.add(new BasicNameValuePair("uid", uid));
			params.add(new BasicNameValuePair("pid", FinalVariable.pid));
			params.add(new BasicNameValuePair("action", "appdata_collection"));
			params.add(new BasicNameValuePair("platform", "a"));
			params.add(new BasicNameValuePair("mobile", Build.MODEL));
			params.add(new BasicNameValuePair("data", json_apptime.toString()));
			params.add(new BasicNameValuePair("e", JniUtils.getkey()));
			new ApptimePostThread(params, handler).start();
		}
	}

}
