/*
 * Caches one comment row's child views, found once by CommentAdapter, so recycled rows skip view
 * lookups; actionLayout holds praise, copy and share.
 */
package com.ellavel.nfrwzk.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CommentViewHolder {
	LinearLayout itemLayout;
	TextView authorText;
	TextView contentText;
	TextView timeText;

	LinearLayout actionLayout;
	ImageView praiseIcon;
	TextView praiseCountText;
	ImageView copyIcon;
	ImageView shareIcon;
	ImageView arrowIcon;
}
