/*
 * Posts a comment-list request on a worker thread and turns each element of the returned JSON
 * array into a WeiboContent, which it adds to the list the caller supplied. That list is always
 * sent to the handler as message 10000, even when the request or parsing fails part way. In that
 * case it holds only the entries read before the error.
 */
package com.ellavel.weibo;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class CommentListThread extends Thread{
	private final List params;
	private final ArrayList results;
	private final Handler handler;
	CommentListThread(List params,ArrayList rs,Handler handler){
		this.params =  params;
		this.results = rs;
		this.handler = handler;
	}
	@Override
	public void run() {
		try {
			String m_responseStr = WeiboApi.postForm("http://push.example/wb/api_v2.php", params);
			JSONArray arrays = new JSONArray(m_responseStr);
			for (int i = 0, js = arrays.length(); i < js; i++) {
				JSONObject object = arrays.getJSONObject(i);
				WeiboContent comment = new WeiboContent();
				comment.wid = object.getString("wbid");
				comment.content = object.getString("content");
				// adddate is parsed with the English-locale RAW_DATE_FORMAT and rewritten as
				// yyyy-MM-dd HH:mm; an unparseable date throws and ends the loop.
				comment.date = WeiboApi.MINUTE_FORMAT.format(WeiboApi.RAW_DATE_FORMAT.parse(object.getString("adddate")));
				comment.username = object.getString("username");
				comment.head_url = object.getString("head_url");
				results.add(comment);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Message msg = new Message();
		msg.obj = results;
		msg.what = 10000;
		handler.sendMessage(msg);
	}
}
