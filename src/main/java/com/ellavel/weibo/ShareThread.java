/*
 * Posts a share request on a worker thread and fills in the Message prepared by the caller rather
 * than a new one. Because of this, arg2 reaches the handler together with the result code. arg2 is
 * 1 for sina and 2 for qq, as set in shareToPlatform.
 */
package com.ellavel.weibo;

import android.os.Handler;
import android.os.Message;

import com.utils.cache.DBHelper;

import java.util.List;

import org.json.JSONObject;

class ShareThread extends Thread {
	private final List params;
	private final Message message;
	private final String sname;
	private final Handler handler;
	ShareThread(List params, Message msg,String sname,Handler handler){
		this.params = params;
		this.message = msg;
		this.sname = sname;
		this.handler = handler;
	}
	@Override
	public void run() {
		try {
			String response = WeiboApi.postForm("http://push.example/wb/api_v2.php",params);
			System.out.println(message.arg2 + " \u5fae\u535a\u5206\u4eab\u8fd4\u56de\uff1a"+response);
			// The body is trimmed before parsing; a null body throws here and is reported as 10002
			// with a fixed failure text.
			JSONObject object = new JSONObject(response.trim());
			message.what = object.getInt("code");
			if(message.what==1){
				message.what = 10000;
				message.obj = "\u5206\u4eab\u6210\u529f";
			}else{
				switch(message.what){
				case 2:
					message.what = 10001;
					message.obj = "\u5fae\u535a\u672a\u7ed1\u5b9a\u6216\u8005\u7ed1\u5b9a\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u7ed1\u5b9a";
					DBHelper dbHelper = DBHelper.getDBHelper();
					dbHelper.up_webo(sname, "false", "null");
					dbHelper.up_webouserinfo(sname, " ");
					break;
				case 0:
					message.what = 10002;
					message.obj = object.getString("msg");
					break;
				// Code 3 is also reported as 10002, with its own fixed text; codes outside 0 to 3
				// go out unchanged as what with obj unset.
				case 3:
					message.what = 10002;
					message.obj = "\u6587\u7ae0\u5df2\u5206\u4eab";
					break;
				}
			}
		} catch (Exception e) {
			message.what = 10002;
			message.obj = "\u5206\u4eab\u5931\u8d25";
			e.printStackTrace();
		}
		handler.sendMessage(message);
	};
}
