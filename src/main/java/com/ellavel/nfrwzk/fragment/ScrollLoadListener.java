/*
 * Loads the next page of a ListFragment_zl_item list when scrolling stops with the last row in
 * view. onScroll records the visible range on the fragment, and onScrollStateChanged reads those
 * fields back to decide.
 */
package com.ellavel.nfrwzk.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.ellavel.nfrwzk.R;

class ScrollLoadListener implements AbsListView.OnScrollListener {
	final ListFragment_zl_item fragment;

	ScrollLoadListener(ListFragment_zl_item fragm) {
		fragment = fragm;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		fragment.firstVisibleItem = firstVisibleItem;
		fragment.visibleItemCount = visibleItemCount;
		fragment.totalItemCount = totalItemCount;

	}

	/**
	 * Example: first 15, visible 5, total 20 ends at the last row and triggers. A list that fits
	 * on screen has first item 0 and never triggers. canRefresh is cleared before loadNextPage so
	 * further scroll stops don't start a second load.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚动到底部
		if (fragment.canRefresh && fragment.listView.getFooterViewsCount() > 0 && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
				fragment.firstVisibleItem + fragment.visibleItemCount == fragment.totalItemCount && fragment.firstVisibleItem != 0
				&& fragment.canRefresh) {
			try {
				fragment.footerText.setText(fragment.activity.getResources().getString(R.string.nexttext));
				fragment.footerProgress.setVisibility(View.VISIBLE);
				fragment.canRefresh = false;
				fragment.loadNextPage();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
