/*
 * Exposes the app's endpoint addresses as constants, each looked up by resource id when the class
 * initialises. If Urls is touched before ShareApplication.instance is set, that initialisation
 * fails.
 */
package com.utils;

import com.ellavel.StringIds;
import com.ellavel.app.ShareApplication;

/**
 * 接口地址，取自字符串资源（urls.xml）。Read when the class is first used, which is after
 * ShareApplication.onCreate has set the instance.
 */
public class Urls {
	public static final String main = getString(StringIds.main_url);
	public static final String list_url = getString(StringIds.list_url);
	public static final String home = getString(StringIds.focus_list_url);
	public static final String draw_list = getString(StringIds.piclist_url);
	public static final String draw_content_url = getString(StringIds.draw_content_url);
	public static final String suggest_url = getString(StringIds.suggest_url);

	/**
	 * Resolves a string resource through the application instance; only the field initialisers
	 * above call it.
	 */
	private static String getString(int id) {
		return ShareApplication.instance.getResources().getString(id);
	}
}
