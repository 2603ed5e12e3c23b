package com.utils;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.ssl.NoopHostnameVerifier;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;

/**
 * https 连接工厂：accepts any server certificate, so the client also talks to servers with
 * self-signed certificates.
 */
public class MySSLSocketFactory extends SSLConnectionSocketFactory {

	public MySSLSocketFactory(SSLContext sslContext) {
		super(sslContext, NoopHostnameVerifier.INSTANCE);
	}

	/**
	 * A new client for http and https; the caller shuts it down when done.
	 */
	public static HttpClient getNewHttpClient() {
		try {
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, new TrustManager[] { new X509TrustManager() {
				public void checkClientTrusted(X509Certificate[] chain, String authType) {
				}

				public void checkServerTrusted(X509Certificate[] chain, String authType) {
				}

				public X509Certificate[] getAcceptedIssuers() {
					return new X509Certificate[0];
				}
			} }, null);
			return HttpClients.custom().setSSLSocketFactory(new MySSLSocketFactory(sslContext)).build();
		} catch (GeneralSecurityException e) {
			throw new RuntimeException(e);
		}
	}
}
