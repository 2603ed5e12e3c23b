/*
 * Holds the views of one weibo row, including the repost fields for a forwarded post, so each is
 * looked up once per row.
 */
package com.ellavel.nfrwzk.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.weibo.WeiboImageView;

class WeiboViewHolder {

	ImageView badge;
	ImageView avatar;
	TextView name;
	TextView time;
	TextView source;
	WeiboImageView picture;

	TextView countView;

	// Repost
	LinearLayout repostLayout;
	TextView repostName;
	TextView repostText;
	TextView repostTime;
	TextView repostSource;
	WeiboImageView repostPicture;
}
