/*
 * Holds one post and its author details as public fields with getters and setters, extending
 * Entity.
 */
package com.ellavel.weibo;

import com.ellavel.entity.Entity;

public class WeiboContent extends Entity {
	public String wid;
	public String cid;
	public String uid;
	public String content;
	/**
	 * Exposed through getUname and setUname, not getUsername.
	 */
	public String username;
	public String date;
	public String date_str;
	/**
	 * Has no accessor, so it is reached only through the public field.
	 */
	public String head_url;

	public String getWid() {
		return wid;
	}

	public void setWid(String wid) {
		this.wid = wid;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUname() {
		return username;
	}

	public void setUname(String username) {
		this.username = username;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDate_str() {
		return date_str;
	}

	public void setDate_str(String date_str) {
		this.date_str = date_str;
	}
}
