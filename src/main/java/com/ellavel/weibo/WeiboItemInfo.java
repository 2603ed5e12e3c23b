/*
 * Mutable holder for one status, based on Entity. Each accessor pair only copies a reference in or
 * out, with no checks, defaults or conversions. created_at is a Date and cCount and rCount are
 * strings, so callers format or parse them themselves. retweeted nests a second WeiboItemInfo
 * whose fields are filled the same way.
 */
package com.ellavel.weibo;

import com.ellavel.entity.Entity;

import java.util.Date;

/**
 * One status of a timeline, as WeiboApi.parseStatuses fills it; a repost carries the original
 * status in retweeted. The fields are public, and the accessors read and write them directly.
 */
public class WeiboItemInfo extends Entity {
	/**
	 * getCreated_at returns this same Date object, so changing it through the getter changes this
	 * item.
	 */
	public Date created_at;
	public String cCount;
	public String rCount;
	public String profile_image_url;
	public String name;
	public String id;
	public String source;
	public String text;
	public String bmiddle_pic;
	public String thumbnail_pic;
	public String original_pic;
	public WeiboItemInfo retweeted;
	/**
	 * userID and retweetedID have setters only; reading them means using the public fields.
	 */
	public String userID;
	public String retweetedID;

	public Date getCreated_at() {
		return created_at;
	}

	public void setCreated_at(Date created_at) {
		this.created_at = created_at;
	}

	public String getcCount() {
		return cCount;
	}

	public void setcCount(String cCount) {
		this.cCount = cCount;
	}

	public String getrCount() {
		return rCount;
	}

	public void setrCount(String rCount) {
		this.rCount = rCount;
	}

	public String getProfile_image_url() {
		return profile_image_url;
	}

	public void setProfile_image_url(String profile_image_url) {
		this.profile_image_url = profile_image_url;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getBmiddle_pic() {
		return bmiddle_pic;
	}

	public void setBmiddle_pic(String bmiddle_pic) {
		this.bmiddle_pic = bmiddle_pic;
	}

	public String getThumbnail_pic() {
		return thumbnail_pic;
	}

	public void setThumbnail_pic(String thumbnail_pic) {
		this.thumbnail_pic = thumbnail_pic;
	}

	public String getOriginal_pic() {
		return original_pic;
	}

	public void setOriginal_pic(String original_pic) {
		this.original_pic = original_pic;
	}

	public WeiboItemInfo getRetweeted() {
		return retweeted;
	}

	public void setRetweeted(WeiboItemInfo retweeted) {
		this.retweeted = retweeted;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public void setRetweetedID(String retweetedID) {
		this.retweetedID = retweetedID;
	}
}
