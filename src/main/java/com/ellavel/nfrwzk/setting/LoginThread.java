/*
 * Makes the login request on its own thread and reports to Bangding_nf through its handler.
 * Success sends what 1 with the nickname as obj; every other outcome sends an empty what 0.
 */
package com.ellavel.nfrwzk.setting;

import android.os.Message;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import com.utils.MySSLSocketFactory;

class LoginThread extends Thread {
	
	final Bangding_nf activity;
	
	private final String email;
	private final String password;
	

	LoginThread(Bangding_nf ac, String email, String md5passwd) {	
		activity = ac;
		
		this.email = email;
		this.password = md5passwd;
	}
	
	@Override
	public void run() {
		try {
			String url = "https://www.magazine.example/api/pt_login.php?email="+email+"&password="+password;
			HttpClient httpClient = MySSLSocketFactory.getNewHttpClient();
			HttpGet get = new HttpGet(url);   
			HttpResponse httpResponse = httpClient.execute(get);   
			HttpEntity entity = httpResponse.getEntity(); 
			String jsonString = EntityUtils.toString(entity, "utf-8");
			JSONObject jo = new JSONObject(jsonString);
			
			// Only success equal to 1 counts; any other value goes to the else branch, and a
			// missing key makes getInt throw, which lands in the catch below.
			if(jo.getInt("success")==1){
				String nickname = jo.getString("nickname");
				// An empty nickname is replaced by a placeholder, so the handler never stores an
				// empty name.
				if("".equals(nickname)){
					nickname ="匿名用户";
				}
				Message msg = new Message();
				msg.obj =nickname;
				 msg.what = 1;
				activity.handler.sendMessage(msg);
			}else{
				activity.handler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.sendEmptyMessage(0);
		}  
	}
	
	

}
