/*
 * Builds the comment list rows from activity.mComments, which the handler replaces on message 1.
 * It reuses recycled row views through a CommentViewHolder kept in the view tag. Each row shows
 * the comment text, a header, a relative time and the praise count. Only the row at activity.index
 * is drawn as selected, with its action bar visible and the arrow hidden. Its holder is recorded
 * in activity.oldHolder so the click listener and the vote animation can reach it.
 */
package com.ellavel.nfrwzk.ui;

import com.ellavel.nfrwzk.R;
import com.ellavel.app.picture.PicEntry;
import com.ellavel.nfrwzk.util.DateUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CommentAdapter extends BaseAdapter {
	final CommentListActivity activity;
	private LayoutInflater inflater;

	public CommentAdapter(CommentListActivity cla, Context c) {
		activity = cla;
		inflater = LayoutInflater.from(c);
	}

	public int getCount() {
		return activity.mComments.size();
	}

	public Object getItem(int position) {
		return activity.mComments.get(position);
	}

	public long getItemId(int position) {
		// CommentItemClickListener casts this id back to an index into mComments, so it must stay
		// equal to the position.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		CommentViewHolder holder;
		// Child views are looked up and listeners attached only when a view is first inflated.
		// Recycled views reuse the tagged holder.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_comment_item, null);
			holder = new CommentViewHolder();
			holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ll_item);
			holder.authorText = (TextView) convertView.findViewById(R.id.tv_header);
			holder.contentText = (TextView) convertView.findViewById(R.id.tv_comment);
			holder.timeText = (TextView) convertView.findViewById(R.id.tv_date);
			holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.ll_action);
			holder.praiseIcon = (ImageView) convertView.findViewById(R.id.iv_top_animation);
			holder.praiseCountText = (TextView) convertView.findViewById(R.id.tv_top);
			holder.copyIcon = (ImageView) convertView.findViewById(R.id.iv_copy);
			holder.shareIcon = (ImageView) convertView.findViewById(R.id.iv_share);
			holder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_arrow);
			// All three buttons share activity.mListener, which dispatches on view id, so one
			// listener serves every row.
			holder.praiseCountText.setOnClickListener(activity.mListener);
			holder.copyIcon.setOnClickListener(activity.mListener);
			holder.shareIcon.setOnClickListener(activity.mListener);
			convertView.setTag(holder);
		} else {
			holder = (CommentViewHolder) convertView.getTag();
		}
		// listview点击事件后选中效果,判断被选中才用改变背景色
		if (activity.index == position) {
			// Keeps oldHolder pointing at whichever view currently shows the selected row,
			// including after scrolling recycles it.
			activity.oldHolder = holder;
			holder.arrowIcon.setVisibility(View.GONE);
			holder.actionLayout.setVisibility(View.VISIBLE);
			holder.itemLayout.setBackgroundResource(R.color.commentbc);// 判断被选中才用改变背景色
		} else {
			holder.arrowIcon.setVisibility(View.VISIBLE);
			holder.actionLayout.setVisibility(View.GONE);
			holder.itemLayout.setBackgroundResource(R.color.white);
		}
		PicEntry comment = (PicEntry) activity.mComments.get(position);
		String contentString = comment.des;
		if (contentString != null) {
			// A literal "null" string in des is shown as empty text, while a real null is passed
			// to setText unchanged.
			if ("null".equals(contentString)) {
				contentString = "";
			}
		}
		holder.contentText.setText(contentString);
		// In my-comments mode the header is the author field behind a label; otherwise it is the
		// title field.
		if (activity.isMyComment) {
			holder.authorText.setText("评论源自：" + comment.author);
		} else {
			holder.authorText.setText(comment.title);
		}
		// The icon field carries the comment time that formatTimeAgo turns into relative text.
		holder.timeText.setText(DateUtils.formatTimeAgo(comment.icon));
		// Concatenating with "" turns the int into text, so setText does not treat it as a
		// resource id.
		holder.praiseCountText.setText("" + comment.nMark);
		return convertView;
	}
}
