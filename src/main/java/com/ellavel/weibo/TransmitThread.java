/*
 * Forwards a post on a worker thread, mapping server code 1 to 10000, code 2 to 10001 with the
 * stored binding for sname reset, and code 0 to 10002 carrying the server's msg.
 */
package com.ellavel.weibo;

import android.os.Handler;
import android.os.Message;

import com.utils.cache.DBHelper;

import java.util.List;

import org.json.JSONObject;

class TransmitThread extends Thread{
	private final String sname;
	private final Handler handler;
	private final List params;
	TransmitThread(List params,String sname,Handler handler){
		this.params = params;
		this.sname = sname;
		this.handler = handler;
	}
	@Override
	public void run() {
		String response = WeiboApi.postForm("http://push.example/wb/api_v2.php", params);
		Message msg = new Message();
		try {
			JSONObject object = new JSONObject(response);
			msg.what = object.getInt("code");
			if(msg.what==1){
				msg.what = 10000;
				msg.obj = "\u8f6c\u53d1\u6210\u529f";
			}else{
				switch(msg.what){
				case 2:
					msg.what = 10001;
					msg.obj = "\u5fae\u535a\u672a\u7ed1\u5b9a\u6216\u8005\u7ed1\u5b9a\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u7ed1\u5b9a";
					// The database updates run on this worker thread before the message is sent,
					// so the handler already sees the binding reset.
					DBHelper dbHelper = DBHelper.getDBHelper();
					dbHelper.up_webo(sname, "false", "null");
					dbHelper.up_webouserinfo(sname, " ");
					break;
				case 0:
					msg.what = 10002;
					msg.obj = object.getString("msg");
					break;
				}
			}
		} catch (Exception e) {
			msg.what = 10002;
			msg.obj = "\u8f6c\u53d1\u5931\u8d25";
			e.printStackTrace();
		}
		handler.sendMessage(msg);
	}
}
