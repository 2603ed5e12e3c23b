/*
 * Posts a suggestion form on its own thread and reports the result to a Handler as an empty
 * message: 1 for any reply code other than "0", and 2 for code "0" or for any failure.
 */
package com.ellavel.cache;

import android.os.Handler;

import com.ellavel.app.ShareApplication;
import com.ellavel.entity.Info;
import com.utils.Urls;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class SuggestThread extends Thread {
	private final Handler handler;
	private final List params;

	SuggestThread(List args, Handler h) {
		this.params = args;
		this.handler = h;
	}

	@SuppressWarnings("unchecked")
	public void run() {
		try {
			// client_ver is added to the caller's list before postForm appends its own fields to
			// the same list.
			this.params.add(new BasicNameValuePair("client_ver", ShareApplication.instance
							.getVersionName()));
			String json_txt = PushUtils.postForm(
					Urls.suggest_url, this.params);
			JSONObject json = new JSONObject(json_txt);
			Info obj = new Info();
			// A reply without "code" or "msg" throws here and ends in the catch, which sends 2.
			obj.code = json.getString("code");
			obj.msg = json.getString("msg");
			if ("0".equals(obj.code)) {
				handler.sendEmptyMessage(2);
			} else {
				handler.sendEmptyMessage(1);
			}
		} catch (Exception e) {
			handler.sendEmptyMessage(2);
		}
	}
}
