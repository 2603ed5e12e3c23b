/*
 * Tracks the weibo list's scroll position and starts loading the next page when scrolling stops at
 * the last row. onScroll stores the three counters and onScrollStateChanged reads them. canRefresh
 * is cleared before loadNextPage so a second idle event cannot start another load; this class
 * never sets it back to true.
 */
package com.ellavel.nfrwzk.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.ellavel.nfrwzk.R;

// Handle ListView scroll event
class WeiboScrollListener implements AbsListView.OnScrollListener {

	final WeiboListFragment fragment;

	WeiboScrollListener(WeiboListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Stored on every scroll so the idle check compares current values.
				fragment.firstVisibleItem = firstVisibleItem;
		fragment.visibleItemCount = visibleItemCount;
		fragment.totalItemCount = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Needs a footer, the idle state and the last row shown. firstVisibleItem 0 means the first
		// row shows, so nothing loads.
		if (fragment.canRefresh && fragment.listView.getFooterViewsCount() > 0 && scrollState == SCROLL_STATE_IDLE && fragment.firstVisibleItem + fragment.visibleItemCount == fragment.totalItemCount && fragment.firstVisibleItem != 0) {
			// Example: first 10, visible 5, total 15 gives 10 + 5 = 15, so the list is at its end
			// and the next page loads.
			try {
				fragment.footerText.setText(fragment.activity.getResources().getString(R.string.loading_please));
				fragment.footerProgress.setVisibility(View.VISIBLE);
				fragment.canRefresh = false;
				fragment.loadNextPage();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
