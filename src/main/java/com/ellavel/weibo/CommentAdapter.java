/*
 * Shows a list of WeiboContent comments, with the commenter name, time and text on each row.
 * getView inflates a row only when no recycled view is given, and it keeps the row's TextViews in
 * a CommentViewHolder stored as the view tag. Rows alternate between two background colours.
 */
package com.ellavel.weibo;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellavel.ColorResIds;
import com.ellavel.LayoutIds;
import com.ellavel.ViewIds;

import java.util.List;

public class CommentAdapter extends BaseAdapter
{

	/**
	 * Every element is cast to WeiboContent in fillView, so the list must hold only that type or
	 * null.
	 */
	public List list;
	public Activity activity;
	public LayoutInflater inflater;

	public CommentAdapter(Activity activity, List list)
	{
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.list = list;
	}

	@Override
	public int getCount()
	{

		return list.size();
	}

	@Override
	public Object getItem(int position)
	{

		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		return fillView(position, convertView);
	}

	public View fillView(int position, View convertView)
	{

		View view = null;
		CommentViewHolder holder = null;
		// A new row is inflated and its holder attached here, so later recycles can read the
		// holder back through getTag.
		if (convertView == null)
		{
			view = inflater.inflate(LayoutIds.wb_comment_items, null);
			holder = new CommentViewHolder();
			holder.nameView = (TextView) view.findViewById(ViewIds.wb_commenter_name);
			holder.timeView = (TextView) view.findViewById(ViewIds.wb_comment_time);
			holder.contentView = (TextView) view.findViewById(ViewIds.wb_comment);
			view.setTag(holder);
		}
		else
		{
			view = convertView;
			holder = (CommentViewHolder) view.getTag();
		}
		// The colour is set on every call because a recycled row may carry the other colour:
		// position 0 turns grey (huise), position 1 turns white.
		if (position % 2 == 0)
		{
			view.setBackgroundColor(activity.getResources().getColor(ColorResIds.huise));
		}
		else
		{
			view.setBackgroundColor(Color.WHITE);
		}
		WeiboContent item = (WeiboContent) list.get(position);
		// A null item leaves whatever text the recycled row already showed.
		if (item != null)
		{
			holder.nameView.setText(item.getUname());
			holder.timeView.setText(item.getDate());
			holder.contentView.setText(item.getContent());
		}
		return view;
	}

}
