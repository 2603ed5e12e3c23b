package com.ellavel.nfrwzk.fragment;

import android.view.View;

import com.ellavel.nfrwzk.R;

/**
 * Only the send button reacts; it calls startLoading with 1 and the selected position.
 */
class CommentClickListener implements View.OnClickListener {
	final CommentListFragment fragment;

	CommentClickListener(CommentListFragment fragm) {
		this.fragment = fragm;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.send_comment:
			this.fragment.startLoading(1, this.fragment.selectedPosition);
			break;
		default:
			break;
		}
	}
}
