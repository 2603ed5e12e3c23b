/*
 * Stand-in for the WeChat SDK's WXAPIFactory (the WeChat app is not here): the api it makes answers
 * isWXAppInstalled() from wxAppInstalled (false unless a test sets it) and keeps each request sent.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WXAPIFactory {
	public static boolean wxAppInstalled = false;
	/** Every request sent through any api made here, in order. */
	public static final List<SendMessageToWX.Req> sent = new CopyOnWriteArrayList<SendMessageToWX.Req>();

	/**
	 * This stub ignores context, appId and checkSignature, while the real SDK factory uses them to
	 * set up its api.
	 */
	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return true;
			}

			public boolean isWXAppInstalled() {
				return wxAppInstalled;
			}

			public boolean sendReq(SendMessageToWX.Req req) {
				sent.add(req);
				return wxAppInstalled;
			}
		};
	}
}
