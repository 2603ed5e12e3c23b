/*
 * Unbinds the account for sname on a worker thread. It builds its own parameter list, posts it,
 * and reports 10000 with sname as obj on success. Otherwise it reports 10001 after resetting the
 * local binding, or 10002 with the server's or a fixed failure text.
 */
package com.ellavel.weibo;

import android.os.Handler;
import android.os.Message;

import com.utils.cache.DBHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

class UnbindThread extends Thread {
	private final String sname;
	private final Handler handler;
	UnbindThread(String sname, Handler handler){
		this.sname = sname;
		this.handler = handler;
	}
	@Override
	public void run(){
		// sname is sent twice, in the query string of the URL and in the form body; postForm then
		// adds the common fields to params.
		final String urls = "http://push.example/wb/unbind_v2.php?sname="+sname;
		List params = new ArrayList();
		params.add(new BasicNameValuePair("sname", sname));
		String response = WeiboApi.postForm(urls, params);
		Message msg = new Message();
		try {
			JSONObject object = new JSONObject(response);
			msg.what = object.getInt("code");
			if(msg.what==1){
				msg.obj = sname;
				msg.what = 10000;
			}else{
				switch(msg.what){
				case 2:
					msg.what = 10001;
					msg.obj = "\u5fae\u535a\u672a\u7ed1\u5b9a\u6216\u8005\u7ed1\u5b9a\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u7ed1\u5b9a";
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
			msg.obj = "\u53d6\u6d88\u7ed1\u5b9a\u5931\u8d25";
			e.printStackTrace();
		}
		handler.sendMessage(msg);
	}
}
