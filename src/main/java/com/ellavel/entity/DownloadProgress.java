/*
 * Mutable progress holder extending Entity, so it is Serializable.
 */
package com.ellavel.entity;

/**
 * 离线下载进度：length 为总数，count 为已完成数，status 为提示文字
 */
public class DownloadProgress extends Entity {
	public int length;
	public int count;
	public String status;
}
