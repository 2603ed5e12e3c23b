/*
 * Asks the server for a short link on a worker thread and reports it to the handler as message
 * 10014, with the link string as obj.
 */
package com.ellavel.weibo;

import android.os.Handler;
import android.os.Message;

import java.util.List;

import org.json.JSONObject;

class ShortUrlThread extends Thread{
	private final List params;
	private final Handler handler;
	ShortUrlThread(List params,Handler handler){
		this.params = params;
		this.handler = handler;
	}
	@Override
	public void run() {
		Message msg = new Message();
		try {
			String response = WeiboApi.postForm("http://push.example/wb/api_v2.php", params);
			JSONObject object = new JSONObject(response);
			// code is compared as a string here; any other value gives 10002 with a fixed prefix
			// joined to the server's msg.
			if (object.getString("code").equals("1")) {
				response = object.getString("shorturl");
				msg.what = 10014;
			} else {
				response = "\u77ed\u94fe\u63a5\u83b7\u53d6\u5931\u8d25,"
						+ object.getString("msg");
				msg.what = 10002;
			}
			msg.obj = response;
		} catch (Exception e) {
			msg.what = 10002;
			msg.obj = "\u77ed\u94fe\u63a5\u83b7\u53d6\u5931\u8d25";
			e.printStackTrace();
		}
		handler.sendMessage(msg);

	}
}
