/*
 * Plain field holder for the name, time and content TextViews of a comment row.
 */
package com.ellavel.weibo;

import android.widget.TextView;

/**
 * Caches one comment row's views and is stored as that row's tag.
 */
public final class CommentViewHolder
{
	public TextView nameView, timeView, contentView;
}
