package com.ellavel.nfrwzk.fragment;

import android.view.View;

import com.ellavel.nfrwzk.R;

/**
 * Only the like icon reacts; it calls startLoading with 1 and the selected position.
 */
class CommentClickListener implements View.OnClickListener {
	final CommentListFragment fragment;

	CommentClickListener(CommentListFragment fragm) {
		this.fragment = fragm;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_comment_reply_like:
			this.fragment.startLoading(1, this.fragment.selectedPosition);
			break;
		default:
			break;
		}
	}
}
