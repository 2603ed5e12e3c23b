/*
 * Handles taps on comment rows by moving the selection highlight from the previous holder to the
 * tapped one. It then records the chosen comment's text as activity.comment for copy and share. In
 * my-comments mode it also records the row's author and other fields as title and mId for sharing
 * and replying.
 */
package com.ellavel.nfrwzk.ui;

import com.ellavel.nfrwzk.R;
import com.ellavel.app.picture.PicEntry;

import android.view.View;
import android.widget.AdapterView;

class CommentItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final CommentListActivity activity;

	CommentItemClickListener(CommentListActivity cla) {
		activity = cla;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// ListView reports a negative id for header and footer rows, so taps on the footer and
		// refresh header are ignored.
		if (id >= 0) {
			// The old holder may by now belong to another row after recycling, so its selected
			// look is cleared first.
			if (activity.oldHolder != null) {
				activity.oldHolder.actionLayout.setVisibility(View.GONE);
				activity.oldHolder.arrowIcon.setVisibility(View.VISIBLE);
				activity.oldHolder.itemLayout.setBackgroundResource(R.color.white);
			}
			// The id is the adapter position, so it indexes mComments directly.
			activity.index = (int) id;
			activity.oldHolder = (CommentViewHolder) view.getTag();
			activity.oldHolder.actionLayout.setVisibility(View.VISIBLE);
			activity.oldHolder.arrowIcon.setVisibility(View.GONE);
			activity.oldHolder.itemLayout.setBackgroundResource(R.color.commentbc);// 判断被选中才用改变背景色
			activity.comment = ((PicEntry) activity.mComments.get(activity.index)).des;
			if (activity.isMyComment) {
				activity.title = ((PicEntry) activity.mComments.get(activity.index)).author;
				// In the other mode title and mId keep whatever the activity already set.
				activity.mId = ((PicEntry) activity.mComments.get(activity.index)).other;
			}
		}
	}
}
