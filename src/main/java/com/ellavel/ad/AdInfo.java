/*
 * Parses a JSON object string. optString gives empty text for a missing msg or ad_provider, so
 * only malformed JSON throws.
 */
package com.ellavel.ad;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告页标题中带回的广告信息
 */
public class AdInfo {
	public String msg;
	public String provider;

	public static AdInfo parseAdInfo(String result) throws JSONException {
		JSONObject jo = new JSONObject(result);
		AdInfo info = new AdInfo();
		info.msg = jo.optString("msg");
		info.provider = jo.optString("ad_provider");
		return info;
	}
}
