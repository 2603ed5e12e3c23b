package com.ellavel.nfrwzk.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.ellavel.nfrwzk.R;

// Handle ListView scroll event
class ListScrollListener implements AbsListView.OnScrollListener {

	final ListFragment_cmn fragment;

	ListScrollListener(ListFragment_cmn fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// First visible item
		fragment.firstVisibleItem = firstVisibleItem;
		// Visible item count
		fragment.visibleItemCount = visibleItemCount;
		// Total item count
		fragment.totalItemCount = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// If list position at the end and canRefresh is on then load next page
		if (fragment.canRefresh && fragment.listView.getFooterViewsCount() > 0 && scrollState == SCROLL_STATE_IDLE && fragment.firstVisibleItem + fragment.visibleItemCount == fragment.totalItemCount && fragment.firstVisibleItem != 0) {
			try {
				fragment.footerText.setText(fragment.activity.getResources().getString(R.string.loading_please));
				fragment.footerProgress.setVisibility(View.VISIBLE);
				// Cleared before loadNextPage, so the next idle event cannot start a second load.
				fragment.canRefresh = false;
				fragment.loadNextPage();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
