/*
 * Caches a WeiboManageAdapter row's icon, bind button and two text views so that getView can reuse
 * them through the row tag.
 */
package com.ellavel.weibo;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder
{
	public ImageView icon, selectView;

	public TextView titleView, subtitleView;
}
