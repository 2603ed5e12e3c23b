/*
 * Stand-in for the WeChat SDK's WXImageObject (the WeChat app is not here): a shared image.
 */
package com.tencent.mm.sdk.openapi;

public class WXImageObject {
	public String imageUrl;
}
