/*
 * Keeps the views of one comment row so they are looked up once; the click listener toggles
 * replyLayout and the animation listener hides avatar.
 */
package com.ellavel.nfrwzk.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Data holder for comments list
 */
class CommentViewHolder {

	TextView name, time;
	LinearLayout layout, replyLayout;
	ImageView avatar;

	ImageView likeIcon;
	TextView content;

	ImageView replyIcon;
	TextView replyContent;
}
