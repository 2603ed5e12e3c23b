/*
 * Stand-in for the WeChat SDK's SendMessageToWX (the WeChat app is not here): the request the app fills.
 */
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {
	public static class Req {
		public String transaction;
		public WXMediaMessage message;
		public int scene;
	}
}
