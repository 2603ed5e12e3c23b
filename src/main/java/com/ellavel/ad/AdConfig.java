/*
 * Plain mutable settings; every field stays zero until it is assigned.
 */
package com.ellavel.ad;

/**
 * 弹出广告的配置（来自广告页标题）
 */
public class AdConfig {
	public int height;
	public int show;
	public int pos;
	public int times;
	/** 广告显示多久后收起（毫秒） */
	public long delay;
}
