/*
 * Starts the next comment page when the footer is tapped. It shows the footer's progress state
 * while loading.
 */
package com.ellavel.nfrwzk.ui;

import android.view.View;

import com.ellavel.nfrwzk.R;

class LoadMoreClickListener implements View.OnClickListener {
	final CommentListActivity activity;

	LoadMoreClickListener(CommentListActivity cla) {
		activity = cla;
	}

	public void onClick(View arg0) {
		// 点击加载更多后处理方式
		if (activity.isLoading == false) {
			activity.isLoading = true;
			activity.mListFooterProgressBar.setVisibility(View.VISIBLE);
			activity.mListFooterText.setText(activity.mResources.getString(R.string.load_more_loading));
			activity.loadNextPage();
		}
	}
}
