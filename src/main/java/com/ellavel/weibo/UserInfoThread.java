/*
 * Loads a user profile on a worker thread and hands the whole parsed JSONObject to the handler as
 * message 10022 when code is 1.
 */
package com.ellavel.weibo;

import android.os.Handler;
import android.os.Message;

import com.utils.cache.DBHelper;

import java.util.List;

import org.json.JSONObject;

class UserInfoThread extends Thread {
	private final List params;
	private final String sname;
	private final Handler handler;
	UserInfoThread(List params, String sname,Handler handler){
		this.params = params;
		this.sname = sname;
		this.handler = handler;
	}
	@Override
	public void run() {
		// Posting, parsing and sending share one try, so if any step throws, no message reaches
		// the handler at all.
		try {
			final String response = WeiboApi.postForm("http://push.example/wb/api_v2.php", params);
			JSONObject object = new JSONObject(response);
			Message msg = new Message();
			msg.what = object.getInt("code");
			if(msg.what==1){
				msg.what = 10022;
				msg.obj = object;
			}else{
				switch(msg.what){
				// As in the other threads, the stored binding for sname is reset before 10001 is
				// sent.
				case 2:
					msg.what = 10001;
					msg.obj = "\u5fae\u535a\u672a\u7ed1\u5b9a\u6216\u8005\u7ed1\u5b9a\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u7ed1\u5b9a";
					DBHelper dbHelper = DBHelper.getDBHelper();
					dbHelper.up_webo(sname, "false", "null");
					dbHelper.up_webouserinfo(sname, " ");
					break;
				case 0:
					msg.what = 10002;
					// The failure text starts with sname, followed by a fixed suffix.
					msg.obj = sname + ",\u83b7\u53d6\u7528\u6237\u4fe1\u606f\u5931\u8d25";
					break;
				}
			}
			handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
