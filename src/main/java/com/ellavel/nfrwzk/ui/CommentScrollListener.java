/*
 * Tracks the comment list's scroll position and starts loading the next page when the user stops
 * scrolling at the bottom. That happens only when the footer is attached and no load is already
 * running. The same isLoading flag guards LoadMoreClickListener, so a scroll and a click cannot
 * start two loads.
 */
package com.ellavel.nfrwzk.ui;

import android.view.View;
import android.widget.AbsListView;

import com.ellavel.nfrwzk.R;

class CommentScrollListener implements android.widget.AbsListView.OnScrollListener {
	final CommentListActivity activity;

	CommentScrollListener(CommentListActivity cla) {
		activity = cla;
	}

	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		activity.firstitem = firstVisibleItem;
		activity.visitem = visibleItemCount;
		activity.totalitem = totalItemCount;
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A footer is attached only while more pages may exist, after message 6.
		if ((activity.isLoading == false) && (activity.mCommentList.getFooterViewsCount() > 0)) {// 如果没点击加载更多
			switch (scrollState) {
			case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
				// The last visible row is the last item. Example: first 10, visible 5, total 15
				// triggers a load. When firstitem is 0 the list fits on screen or sits at the top,
				// so it does not load.
				if ((activity.firstitem + activity.visitem == activity.totalitem) && (activity.firstitem != 0)) {
					try {
						// The flag is set before loadNextPage so later idle events skip the load.
						activity.isLoading = true;
						activity.mListFooterProgressBar.setVisibility(View.VISIBLE);
						activity.mListFooterText.setText(activity.mResources.getString(R.string.load_more_loading));
						activity.loadNextPage();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}
	}
}
