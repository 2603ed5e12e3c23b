package com.ellavel.weibo;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one row's views and is stored as that row's tag.
 */
public final class ItemViewHolder
{
	final WeiboManageAdapter outer;

	public ItemViewHolder(WeiboManageAdapter adapter)
	{
		this.outer = adapter;
	}

	public ImageView icon, selectView;

	public TextView titleView, subtitleView;
}
