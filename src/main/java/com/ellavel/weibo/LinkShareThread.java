/*
 * Background share request. run posts the form parameters through WeiboApi.postForm, reads the
 * integer code from the JSON reply and turns it into a Message for the caller's handler. Code 1
 * becomes 10000, code 2 becomes 10001 and also resets the platform's stored binding through
 * DBHelper, and codes 0 and 3 become 10002, code 0 with the server's msg text. Other codes pass
 * through unchanged with no text. Any exception, including a missing code, also yields 10002, and
 * then the message is sent.
 */
package com.ellavel.weibo;

import android.os.Handler;
import android.os.Message;

import com.utils.cache.DBHelper;

import java.util.List;

import org.json.JSONObject;

class LinkShareThread extends Thread {
	private final List params;
	private final String platform;
	private final Handler handler;
	LinkShareThread(String platform,List params,Handler handler){
		this.platform = platform;
		this.params = params;
		this.handler = handler;
	}
	@Override
	public void run() {
		Message message = new Message();
		// arg2 is 3 for renren and 0 for every other platform.
		if ("renren".equals(platform))
			message.arg2 = 3;
		try {
			String response = WeiboApi.postForm("http://push.example/wb/api_v2.php",params);	
			JSONObject object = new JSONObject(response);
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
					dbHelper.up_webo(platform, "false", "null");
					dbHelper.up_webouserinfo(platform, " ");
					break;
				case 0:
					message.what = 10002;
					message.obj = object.getString("msg");
					break;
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
