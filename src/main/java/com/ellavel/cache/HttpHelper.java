/*
 * Each call makes a new client, runs one blocking GET, reads the whole body as UTF-8 and shuts the
 * client down.
 */
package com.ellavel.cache;

import com.utils.MySSLSocketFactory;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * GET 请求，返回 UTF-8 文本。Failures reach the caller unchecked, as in PushUtils.postForm.
 */
public class HttpHelper {

	public static String getString(String url) {
		HttpClient client = MySSLSocketFactory.getNewHttpClient();
		try {
			HttpResponse response = client.execute(new HttpGet(url));
			return EntityUtils.toString(response.getEntity(), "utf-8");
		} catch (IOException e) {
			// sneakyThrow rethrows the IOException unwrapped and never returns; the throw keyword
			// here only satisfies the compiler.
			throw sneakyThrow(e);
		} finally {
			// Runs after the body is read and also when the request fails.
			client.getConnectionManager().shutdown();
		}
	}

	public static String get(String url) {
		return getString(url);
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
}
