/*
 * Static alias for HttpHelper.getString, so it blocks and throws the same way.
 */
package com.ellavel.cache;

/**
 * GET 请求，同 HttpHelper.getString
 */
public class HttpLoader {

	public static String getString(String url) {
		return HttpHelper.getString(url);
	}
}
