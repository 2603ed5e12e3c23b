/*
 * Sends a URL-encoded UTF-8 form to ApptimeUploader.uploadUrl off the calling thread and reports
 * the outcome to a Handler. Network, parsing and missing-field errors all become message 0, so
 * each run sends exactly one message.
 */
package com.ellavel.apptime;

import android.os.Handler;

import com.utils.MySSLSocketFactory;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

class ApptimePostThread extends Thread {
	private final Handler handler;
	private final List params;

	ApptimePostThread(List list, Handler handler) {
		super();
		params = list;
		this.handler = handler;
	}

	@Override
	public void run() {
		try {
			HttpClient httpClient = MySSLSocketFactory.getNewHttpClient();
			HttpPost httppost = new HttpPost(ApptimeUploader.uploadUrl);
			httppost.setEntity(new UrlEncodedFormEntity(params,
					"utf-8"));
			HttpResponse response = httpClient.execute(httppost);
			String result = EntityUtils.toString(response.getEntity(),
					"utf-8");
			JSONObject json = new JSONObject(result);
			// For example, {"code":"1"} and {"code":1} both send 1, because getString converts the
			// number. {"code":"0"} sends 0, and a reply without "code" throws a JSONException that
			// also sends 0.
			if (json.getString("code").equals("1")) {
				handler.sendEmptyMessage(1);
			} else {
				handler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			handler.sendEmptyMessage(0);
		}
	}
}
