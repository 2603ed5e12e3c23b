/*
 * Supplies httpclient with a connection factory for https. createSocket gives an unconnected plain
 * socket, connectSocket binds and connects it, and createLayeredSocket wraps it in TLS from the
 * given SSLContext and finishes the handshake before returning. getNewHttpClient registers this
 * factory under "https" and the plain factory under "http" in a pooling connection manager, so
 * every pooled connection is opened through these methods.
 */
package com.utils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.LayeredConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.protocol.HttpContext;

/**
 * https 连接工厂：accepts any server certificate, so the client also talks to servers with
 * self-signed certificates. It layers TLS itself rather than through httpclient's
 * SSLConnectionSocketFactory, whose hostname verifiers clash with the older org.apache.http
 * classes that the Android runtime carries.
 */
public class MySSLSocketFactory implements LayeredConnectionSocketFactory {

	/**
	 * Taken from the SSLContext passed to the constructor; every layered socket this instance
	 * makes comes from it.
	 */
	private final SSLSocketFactory factory;

	public MySSLSocketFactory(SSLContext sslContext) {
		factory = sslContext.getSocketFactory();
	}

	public Socket createSocket(HttpContext context) throws IOException {
		return new Socket();
	}

	public Socket connectSocket(int connectTimeout, Socket socket, HttpHost host, InetSocketAddress remoteAddress,
			InetSocketAddress localAddress, HttpContext context) throws IOException {
		// httpclient may pass in a socket it already created; otherwise a fresh unconnected one is
		// made here.
		Socket sock = socket != null ? socket : createSocket(context);
		if (localAddress != null) {
			sock.bind(localAddress);
		}
		// connectTimeout is in milliseconds, and per Socket.connect a value of zero waits without
		// limit.
		sock.connect(remoteAddress, connectTimeout);
		// Passes the host name rather than the resolved address, so the TLS layer sees the name
		// the client asked for.
		return createLayeredSocket(sock, host.getHostName(), remoteAddress.getPort(), context);
	}

	public Socket createLayeredSocket(Socket socket, String target, int port, HttpContext context) throws IOException {
		// autoClose is true, so closing the SSL socket also closes the plain socket beneath it.
		SSLSocket ssl = (SSLSocket) factory.createSocket(socket, target, port, true);
		// The handshake runs here, so TLS failures come out of connectSocket as an IOException
		// rather than on the first read.
		ssl.startHandshake();
		return ssl;
	}

	/**
	 * A new client for http and https; the caller shuts it down when done.
	 */
	public static HttpClient getNewHttpClient() {
		try {
			// init with null key managers and a null SecureRandom uses the platform defaults for
			// both.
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
			return HttpClients.custom().setConnectionManager(new PoolingHttpClientConnectionManager(
					RegistryBuilder.<ConnectionSocketFactory> create()
							.register("http", PlainConnectionSocketFactory.INSTANCE)
							.register("https", new MySSLSocketFactory(sslContext)).build()))
					.build();
		} catch (GeneralSecurityException e) {
			// Reached only if TLS is unavailable or init fails; the exception is wrapped as
			// unchecked so callers need no try.
			throw new RuntimeException(e);
		}
	}
}
