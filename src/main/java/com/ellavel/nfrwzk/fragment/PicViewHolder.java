/*
 * Holds the frame, image and title views of one picture cell.
 */
package com.ellavel.nfrwzk.fragment;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class PicViewHolder {

	FrameLayout container;
	ImageView image;
	TextView title;
}
