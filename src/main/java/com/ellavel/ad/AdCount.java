/*
 * Mutable pair of a count and an ad id, both zero by default.
 */
package com.ellavel.ad;

/**
 * 列表内广告的数量
 */
public class AdCount {
	public int count;
	public int adId;
}
