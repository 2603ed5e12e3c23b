/*
 * Posts a suggestion on a worker thread; the reply is only parsed as JSON, nothing is reported
 * back and errors are just printed.
 */
package com.ellavel.weibo;

import java.util.List;

import org.json.JSONObject;

class SuggestThread extends Thread {
	private final List params;
	SuggestThread(List params){
		this.params = params;
	}
	@Override
	public void run() {
		try {
			String str = WeiboApi.postForm(WeiboApi.SUGGEST_URL,params);
			new JSONObject(str);		
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
