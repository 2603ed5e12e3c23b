/*
 * Builds request parameters for each weibo action and starts one worker thread per call; each
 * thread posts through postForm and reports back on the caller's Handler. postForm adds the common
 * identity fields and sends the form. httpGet and parseStatuses fetch and parse a timeline on the
 * calling thread. The two date formats are shared by the threads and by parseStatuses.
 */
package com.ellavel.weibo;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.ellavel.StringIds;
import com.utils.FinalVariable;
import com.utils.JniUtils;
import com.utils.MySSLSocketFactory;
import com.utils.Utils;
import com.utils.cache.PerfHelper;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeiboApi {
	public static String SUGGEST_URL = "http://push.example/wb/sug2weibo_v2.php";
	/** Callers append the current set_user, then "&sname=". */
	public static String BIND_URL = "http://push.example/wb/bind_v2.php?pid=" + FinalVariable.pid + "&cid=3&uid=";
	/**
	 * Raw timestamps carry English day and month names, hence the fixed US locale; MINUTE_FORMAT
	 * uses the device's default locale and time zone.
	 */
	static SimpleDateFormat	RAW_DATE_FORMAT 	= new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
	static SimpleDateFormat MINUTE_FORMAT 		= new SimpleDateFormat("yyyy-MM-dd HH:mm");
	/**
	 * Returns at once after starting SuggestThread; no message is sent back for this request.
	 */
	public static void sendSuggestion(final String sname, final String sugType, final String version,final Handler handler){
		List params = new ArrayList();
		params.add(new BasicNameValuePair("sname",sname));
		params.add(new BasicNameValuePair("cid","3"));
		params.add(new BasicNameValuePair("sug_type",sugType));
		params.add(new BasicNameValuePair("version",version));
		new SuggestThread(params).start();
	}
	public static void shareToPlatform(final String sname, final String txt,final String picurl, final Handler handler) {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("sname", sname));
		params.add(new BasicNameValuePair("action", "share"));
		// picurl is sent only when it is non-null, non-empty and not the text null.
		if(picurl!=null && !"".equals(picurl) && !"null".equals(picurl))
			params.add(new BasicNameValuePair("picurl", picurl));
		params.add(new BasicNameValuePair("comment", txt));
		// The Message is created here so arg2 can mark the platform: 1 for sina, 2 for qq, and the
		// default 0 for any other sname.
		Message msg = new Message();
		if ("sina".equals(sname))
			msg.arg2 = 1;
		else
			if ("qq".equals(sname))
				msg.arg2 = 2;
		System.out.println(txt);
		new ShareThread(params,msg,sname,handler).start();		
	}
	/**
	 * Blocks until the response arrives. It appends uid, pid, platform, mobile and the key e to
	 * the caller's list, so that list is changed and every call adds five more pairs.
	 */
	public static String postForm(String url, List params) {
		params.add(new BasicNameValuePair("uid", PerfHelper.getStringData("set_user")));
		params.add(new BasicNameValuePair("pid", FinalVariable.pid));
		params.add(new BasicNameValuePair("platform", "a"));
		params.add(new BasicNameValuePair("mobile", Build.MODEL));
		params.add(new BasicNameValuePair("e", JniUtils.getkey()));
		// The URL built here is only printed, with e masked; the request itself goes to the plain
		// url with params as a UTF-8 form body.
		String urls = url + "?";
		for (Iterator it = params.iterator(); it.hasNext();) {
			NameValuePair i = (NameValuePair) it.next();
			// the key is kept out of the log
			urls = urls + i.getName() + "=" + ("e".equals(i.getName()) ? "***" : i.getValue()) + "&";
		}
		System.out.println(urls);
		String responseBody = null;
		// Only IOException is caught, and then null is returned; every caller here parses inside a
		// try, so null ends as a parse failure.
		try {
			HttpPost httpPost = new HttpPost(url);
			HttpClient client = MySSLSocketFactory.getNewHttpClient();
			httpPost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
			HttpResponse response = client.execute(httpPost);
			responseBody = EntityUtils.toString(response.getEntity(), "utf-8");
			System.out.println(responseBody);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return responseBody;
	}
	/**
	 * Blocking GET. url must already contain a query string, because uid and e are appended with a
	 * leading ampersand; the logged line leaves out e.
	 */
	public static String httpGet(String url) {
		String responseBody = null;	
		try {
			HttpClient client = MySSLSocketFactory.getNewHttpClient();
			System.out.println(url+"&uid="+ PerfHelper.getStringData("set_user"));
			HttpGet getMethod = new HttpGet(url+"&uid="+ PerfHelper.getStringData("set_user")+"&e="+JniUtils.getkey());
			HttpResponse response = client.execute(getMethod);
			responseBody = EntityUtils.toString(response.getEntity(), "utf-8");
			// The connection manager is shut down only after the body is read; on any exception a
			// network error toast is shown and null is returned.
			client.getConnectionManager().shutdown();
		} catch (Exception e) {
			Utils.showToast(StringIds.network_error);
			e.printStackTrace();	
			responseBody = null;
		}
		return responseBody;
	}
	public static void commentWeibo(final String sname, final String comment, final String sid,final Handler handler) {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("sname",sname));
		params.add(new BasicNameValuePair("action","comment"));
		params.add(new BasicNameValuePair("sid",sid));
		params.add(new BasicNameValuePair("comment",comment));
		new CommentThread(params,sname,handler).start();
	}
	public static void transmitWeibo(final String sname, final String comment, final String sid,final Handler handler) {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("sname",sname));
		params.add(new BasicNameValuePair("action","transmit"));
		params.add(new BasicNameValuePair("sid",sid));
		params.add(new BasicNameValuePair("comment",comment));
		new TransmitThread(params,sname,handler).start();
	}
	/**
	 * The result arrives as 10022 with the full JSON object, or as 10001 or 10002 on failure.
	 */
	public static void loadUserInfo(String sname, String wbid, final Handler handler) {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("action","userinfo"));
		params.add(new BasicNameValuePair("sname",sname));
		params.add(new BasicNameValuePair("pid",FinalVariable.pid));
		params.add(new BasicNameValuePair("wbid",wbid));
		new UserInfoThread(params, sname, handler).start();
	}
	public static void unbindAccount(final String sname, final Handler handler) {
		new UnbindThread(sname,handler).start();
	}
	public static void shareWeibo(final String sname, final String comment, final String picurl, final String url, final String title, final Handler handler) {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("sname", sname));
		params.add(new BasicNameValuePair("action", "share"));
		if(picurl!=null && !"".equals(picurl) && !"null".equals(picurl))
			params.add(new BasicNameValuePair("picurl", picurl));
		params.add(new BasicNameValuePair("comment", comment));
		params.add(new BasicNameValuePair("url", url));
		String titles = title;
		// Titles over 30 characters are cut to 25 plus an ellipsis. A 40-character title becomes
		// 28 characters, a 30-character one is kept, and a null title passes through as is.
		if(titles!=null&&titles.length()>30)
			titles = titles.substring(0,25)+"...";
		params.add(new BasicNameValuePair("title", titles));
		new LinkShareThread(sname,params,handler).start();
	}
	public static void requestShortUrl(String aid, final Handler handler) {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("aid", aid));
		new ShortUrlThread(params, handler).start();
	}
	/**
	 * count and page are sent as decimal strings built from strnum and curpage, and sname is sent
	 * as the fixed value sina.
	 */
	public static void loadComments(String sname, final String sid, final int curpage, final int strnum, final Handler handler) {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("sname", "sina"));
		params.add(new BasicNameValuePair("sid", sid));
		params.add(new BasicNameValuePair("count", "" + strnum));
		params.add(new BasicNameValuePair("page", "" + curpage));
		params.add(new BasicNameValuePair("action", "comments"));
		// The list is filled by CommentListThread and only comes back as obj of message 10000.
		final ArrayList<WeiboContent> cmts = new ArrayList<WeiboContent>();
		new CommentListThread(params,cmts,handler).start();
	}
	/**
	 * body is a URL on entry. It is fetched with httpGet, so it needs a query string, and is then
	 * replaced by the response; this blocks the calling thread.
	 */
	public static ArrayList parseStatuses(String body) throws ParseException, JSONException {
		body = httpGet(body);
		JSONObject jsonobject = new JSONObject(body);
		// A missing statuses array, or a missing required field in any status, throws out of the
		// method, so no partial list is returned.
		JSONArray statuses = jsonobject.getJSONArray("statuses");
		ArrayList items = new ArrayList();
		for (int i = 0, len = statuses.length(); i < len; i++) {
			WeiboItemInfo statu = new WeiboItemInfo();
			JSONObject tmp = statuses.getJSONObject(i);
			statu.setCreated_at(RAW_DATE_FORMAT.parse(tmp.getString("created_at")));
			statu.setcCount(tmp.getString("comments_count"));
			JSONObject tmpuser = tmp.getJSONObject("user");
			statu.setProfile_image_url(tmpuser.getString("profile_image_url"));
			statu.setName(tmpuser.getString("name"));
			statu.setUserID(tmpuser.getString("id"));
			// The status id comes from mid here, while a retweet below takes id.
			statu.setId(tmp.getString("mid"));
			statu.setSource(tmp.getString("source"));
			statu.setText(tmp.getString("text"));
			statu.setrCount(tmp.getString("reposts_count"));
			// The three picture fields are read in order inside one try. A status without
			// bmiddle_pic gets none of them, and one without thumbnail_pic keeps only bmiddle_pic.
			try {
				statu.setBmiddle_pic(tmp.getString("bmiddle_pic"));
				statu.setThumbnail_pic(tmp.getString("thumbnail_pic"));
				statu.setOriginal_pic(tmp.getString("original_pic"));
			} catch (Exception e) {
			}
			// A status without retweeted_status, or whose retweet lacks a required field, throws
			// here; the exception is swallowed and statu is added without a retweet.
			try {
				JSONObject tmpweet = tmp.getJSONObject("retweeted_status");
				WeiboItemInfo retweeted = new WeiboItemInfo();
				retweeted.setCreated_at(RAW_DATE_FORMAT.parse(tmpweet.getString("created_at")));
				retweeted.setcCount(tmpweet.getString("comments_count"));
				JSONObject tmpuser1 = tmpweet.getJSONObject("user");
				retweeted.setProfile_image_url(tmpuser1.getString("profile_image_url"));
				retweeted.setName(tmpuser1.getString("name"));
				retweeted.setUserID(tmpuser1.getString("id"));
				retweeted.setId(tmpweet.getString("id"));
				retweeted.setSource(tmpweet.getString("source"));
				retweeted.setText(tmpweet.getString("text"));
				retweeted.setrCount(tmpweet.getString("reposts_count"));
				try {
					retweeted.setBmiddle_pic(tmpweet.getString("bmiddle_pic"));
					retweeted.setThumbnail_pic(tmpweet.getString("thumbnail_pic"));
					retweeted.setOriginal_pic(tmpweet.getString("original_pic"));
				} catch (Exception e) {
				}
				// This is reached only once the whole retweet is parsed, so a partly read retweet
				// is never attached.
				statu.setRetweeted(retweeted);
				statu.setRetweetedID(retweeted.getId());
			} catch (Exception e) {
			}
			items.add(statu);
		}
		return items;
	}
}
