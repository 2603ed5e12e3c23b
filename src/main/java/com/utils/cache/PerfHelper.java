/*
 * Wraps one private SharedPreferences file as a lazily created singleton with static typed getters
 * and setters, keyed by the public string constants. Every static accessor except the no-argument
 * getPerferences first checks instance and, if it is null, creates it and opens the file through
 * the application object, so any of them may be called first. Reads fall back to false, 0 or an
 * empty string for absent keys, and writes are committed synchronously.
 */
package com.utils.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellavel.app.ShareApplication;

/**
 * @Description 存储配置文件公共
 */
public class PerfHelper {
	public static final String P_OPT = "set_opt";
	public static final String P_SHOW_HELP = "set_show";//第一次启动
	public static final String P_TEXT = "set_text";//字体大小设置
	public static final String P_UPDATE = "set_update";//版本更新
	public static final String P_PUSH = "push_switcher";//开启推送与否
	public static final String P_USER = "set_user";
	public static final String P_ariticle_setting = "set_ariticle";//文章设置
	public static final String P_NOTIFICATION_TIME="set_notification_time";//记录通知到来的时间点
	public static final String P_APP_ID = "p_app_setting";//应用唯一ID
	public static final String WEIBO_LOGIN_STATUS ="nologin_sina"; //新浪微博是否登陆过
	public static final String isdate="isdate";//是否显示文章时间
	public static final String QQ_LOGIN_STATUS="nologin_qq";//qq是否登陆过
	public static final String P_GPS = "p_location";
	public static final String p_zlmenu = "zhuanlan_menu";//导航按钮
	public static final String istitlehide = "istitlehide"; // 文章标题是否隐藏

	/**
	 * Name of the preferences file that every accessor reads and writes.
	 */
	private static final String P_NAME = "artanddesign"; // sharedPreferences名字
	private static PerfHelper instance;
	/**
	 * Shared by all static methods and assigned together with instance, so a non-null instance
	 * means this is already set.
	 */
	private static SharedPreferences preferences;
	public static String phone_w="phone_w";
	public static String phone_h="phone_h";

	private PerfHelper() {
		super();

	}

	/**
	 * 获取对象
	 * 
	 * @return
	 */
	public static PerfHelper getPerferences() {
		// Unlike the other accessors it creates nothing, so it returns null until some other
		// method has initialized the singleton.
		return instance;
	}

	/**
	 * 获取对象
	 * 
	 * @param c
	 * @return
	 */
	public static PerfHelper getPerferences(Context c) {
		// The file is opened from ShareApplication.instance, so that object must already be set
		// before the first call.
		if (instance == null) {
			instance = new PerfHelper();
			preferences = ShareApplication.instance.getSharedPreferences(
					P_NAME, Context.MODE_PRIVATE);
		}
		return instance;
	}

	/**
	 * 获取boolean数据
	 * 
	 * @param key
	 * @return
	 */
	public static boolean getBooleanData(String key) {
		if (instance == null) {
			instance = new PerfHelper();
			preferences = ShareApplication.instance.getSharedPreferences(
					P_NAME, Context.MODE_PRIVATE);
		}
		// Absent keys read as false; a key stored under another type makes getBoolean throw
		// ClassCastException.
		return preferences.getBoolean(key, false);
	}

	/**
	 * 获取整型数据
	 * 
	 * @param key
	 * @return
	 */
	public static int getIntData(String key) {
		if (instance == null) {
			instance = new PerfHelper();
			preferences = ShareApplication.instance.getSharedPreferences(
					P_NAME, Context.MODE_PRIVATE);
		}
		// Absent keys yield 0, so a stored 0 and a missing key cannot be told apart.
		return preferences.getInt(key, 0);
	}

	/**
	 * 获取长整型数据
	 * 
	 * @param key
	 * @return
	 */
	public static long getLongData(String key) {
		if (instance == null) {
			instance = new PerfHelper();
			preferences = ShareApplication.instance.getSharedPreferences(
					P_NAME, Context.MODE_PRIVATE);
		}
		return preferences.getLong(key, 0);
	}

	/**
	 * 获取字符串数据
	 * 
	 * @param key
	 * @return
	 */
	public static String getStringData(String key) {
		if (instance == null) {
			instance = new PerfHelper();
			preferences = ShareApplication.instance.getSharedPreferences(
					P_NAME, Context.MODE_PRIVATE);
		}
		// Absent keys give an empty string rather than null.
		return preferences.getString(key, "");
	}

	/**
	 * 设置boolean类型值
	 * 
	 * @param key
	 *            值得key
	 * @param t
	 *            boolean类
	 */
	public static void setInfo(String key, boolean t) {
		if (instance == null) {
			instance = new PerfHelper();
			preferences = ShareApplication.instance.getSharedPreferences(
					P_NAME, Context.MODE_PRIVATE);
		}
		// commit() writes to disk on the calling thread before returning; its boolean success
		// result is discarded.
		preferences.edit().putBoolean(key, t).commit();
	}

	/**
	 * 设置整型数据
	 * 
	 * @param key
	 * @param t
	 */
	public static void setInfo(String key, int t) {
		if (instance == null) {
			instance = new PerfHelper();
			preferences = ShareApplication.instance.getSharedPreferences(
					P_NAME, Context.MODE_PRIVATE);
		}
		preferences.edit().putInt(key, t).commit();
	}

	/**
	 * 设置长整型数据
	 * 
	 * @param key
	 * @param t
	 */
	public static void setInfo(String key, long t) {
		if (instance == null) {
			instance = new PerfHelper();
			preferences = ShareApplication.instance.getSharedPreferences(
					P_NAME, Context.MODE_PRIVATE);
		}
		preferences.edit().putLong(key, t).commit();
	}

	/**
	 * 设置字符串数据
	 * 
	 * @param key
	 * @param t
	 */
	public static void setInfo(String key, String t) {
		if (instance == null) {
			instance = new PerfHelper();
			preferences = ShareApplication.instance.getSharedPreferences(
					P_NAME, Context.MODE_PRIVATE);
		}
		preferences.edit().putString(key, t).commit();
	}

}
