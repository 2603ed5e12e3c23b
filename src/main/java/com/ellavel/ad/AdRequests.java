/*
 * Network and JSON helpers for ads. postForm adds identity fields and POSTs a form. loadAds
 * fetches the splash ad list, stores the raw reply under "initad_data" for AdLoader, removes files
 * of ads marked invalid and downloads archives for the rest. parseAdList rereads that stored
 * reply, and parseConfig and parseAdCounts turn inline ad page titles into AdConfig and AdCount
 * values. Ids that resolve outside the ad folder are skipped in both list parsers.
 */
package com.ellavel.ad;

import android.util.Log;

import com.utils.FileUtils;
import com.utils.FinalVariable;
import com.utils.JniUtils;
import com.utils.MySSLSocketFactory;
import com.utils.cache.PerfHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdRequests {

	/**
	 * All four ints are required. A missing or non-numeric field throws JSONException.
	 */
	public static AdConfig parseConfig(String result, int adPos)
			throws JSONException {
		JSONObject jo = new JSONObject(result);
		AdConfig config = new AdConfig();
		config.height = jo.getInt("height");
		config.show = jo.getInt("show");
		config.pos = jo.getInt("pos");
		config.times = jo.getInt("times");
		// delay starts out equal to times.
		config.delay = config.times;
		return config;
	}

	/**
	 * Adds uid, pid, mobile and e to the caller's list, so the list passed in is changed. Any
	 * failure is printed and null is returned.
	 */
	public static String postForm(String url, List<BasicNameValuePair> params) {
		params.add(new BasicNameValuePair("uid", PerfHelper
				.getStringData("set_user")));
		params.add(new BasicNameValuePair("pid", FinalVariable.pid));
		params.add(new BasicNameValuePair("mobile", "android"));
		params.add(new BasicNameValuePair("e", JniUtils.getkey()));

		try {
			HttpPost post = new HttpPost(url);
			HttpClient client = MySSLSocketFactory.getNewHttpClient();
			post.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
			HttpResponse response = client.execute(post);
			return EntityUtils.toString(response.getEntity(), "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	public static void loadAds(String url) {
		// The url must already carry a query string, since parameters are appended with "&".
		// lastupdate takes the stored "init_ad_time_set" value.
		String mainUrl = url + "&type=9&lastupdate=";
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		String ips = PerfHelper.getStringData("init_ad_time_set");

		try {
			String response = postForm(mainUrl + ips, params);
			// A null reply from postForm makes this parse throw and lands in the catch below.
			JSONObject jo = new JSONObject(response);
			// A code of 0 means no ads. The reply is not stored, so the previous "initad_data"
			// list stays in use.
			if (jo.has("code") && jo.getInt("code") == 0) {
				Log.i("ClientShowAd", "no full ad");
			} else {
				// The raw reply is stored before the list is parsed, so AdLoader sees it even if
				// parsing fails further down.
				PerfHelper.setInfo("initad_data", response);
				JSONArray ja = jo.getJSONArray("list");
				int len = ja.length();
				List<SplashAd> ads = new ArrayList<SplashAd>();
				for (int i = 0; i < len; i++) {
					JSONObject j = ja.getJSONObject(i);
					SplashAd ad = new SplashAd();
					ad.id = j.getString("id");
					ad.type = j.getString("type");
					ad.url = j.getString("url");
					ad.src = j.getString("src");
					ad.startTime = j.getString("s_time");
					ad.endTime = j.getString("e_time");
					ad.times = j.getString("times");
					ad.invalid = j.getString("invalid");
					if (!isInAdDir(ad.id)) {
						continue;
					}
					if ("1".equals(ad.invalid)) {
						AdLoader.deleteDir(FileUtils.sdPath + AdLoader.adDir + "/"
								+ ad.id);
						File f = new File(FileUtils.sdPath + AdLoader.adDir + "/"
								+ ad.id + ".zip");
						f.delete();
					} else {
						if (!"".equals(ad.src)) {
							// Downloads run one after another on the calling thread. An exception
							// here ends the loop, so later ads are neither downloaded nor checked.
							AdLoader.downloadAd(AdManager.baseUrl + ad.src, ad);
						}
						ads.add(ad);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("ClientShowAd", "no full ad");
		}
	}

    /**
     * Each entry must carry all eight string fields, otherwise JSONException is thrown. Parsing
     * also deletes the files of ads whose invalid field is "1" and leaves them out of the result.
     */
    public static List<SplashAd> parseAdList(String result) throws JSONException {
        JSONArray array = new JSONObject(result).getJSONArray("list");
        int count = array.length();
        List<SplashAd> ads = new ArrayList<SplashAd>();
        for(int i=0;i<count;i++){
            JSONObject jo = array.getJSONObject(i);
            SplashAd ad = new SplashAd();
            ad.id = jo.getString("id");
            ad.type = jo.getString("type");
            ad.url = jo.getString("url");
            ad.src = jo.getString("src");
            ad.startTime = jo.getString("s_time");
            ad.endTime = jo.getString("e_time");
            ad.times = jo.getString("times");
            ad.invalid = jo.getString("invalid");
            if(!isInAdDir(ad.id)){
                continue;
            }
            if("1".equals(ad.invalid)){
                AdLoader.deleteDir(FileUtils.sdPath + AdLoader.adDir + "/" + ad.id);
                File f=new File(FileUtils.sdPath + AdLoader.adDir + "/"+ ad.id+".zip");
                f.delete();
            }else{
                ads.add(ad);
            }
        }
        return ads;
    }

	/**
	 * Expects a top-level array of objects with count and adid. getInt also accepts numeric
	 * strings such as "1". An empty array returns an empty list.
	 */
	public static List<AdCount> parseAdCounts(String result)
			throws JSONException {
		JSONArray array = new JSONArray(result);
		int i = array.length();
		List<AdCount> counts = new ArrayList<AdCount>();
		for (int j = 0;; j++) {
			if (j >= i)
				return counts;
			JSONObject jo = array.getJSONObject(j);
			AdCount adCount = new AdCount();
			adCount.count = jo.getInt("count");
			adCount.adId = jo.getInt("adid");
			counts.add(adCount);
		}
	}

	/**
	 * Same rule as AdLoader.isInAdDir, resolving the id against FileUtils.sdPath plus
	 * AdLoader.adDir.
	 */
	private static boolean isInAdDir(String id) {
		try {
			File base = new File(FileUtils.sdPath + AdLoader.adDir).getCanonicalFile();
			File target = new File(base, id).getCanonicalFile();
			return target.getPath().startsWith(base.getPath() + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

}
