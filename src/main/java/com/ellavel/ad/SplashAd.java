/*
 * Mutable holder for one splash ad, with every field, even times, kept as a string.
 */
package com.ellavel.ad;

/**
 * 开屏广告
 */
public class SplashAd {
	public String id;
	public String type;
	public String url;
	public String src;
	public String startTime;
	public String endTime;
	public String times;
	public String invalid;
}
