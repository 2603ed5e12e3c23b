package com.ellavel.nfrwzk.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.ellavel.nfrwzk.R;

//监听滚动事件
class LoadMoreScrollListener implements AbsListView.OnScrollListener {

	final ListFragment_tpgs fragment;

	LoadMoreScrollListener(ListFragment_tpgs listFragment_tpgs) {
		fragment = listFragment_tpgs;
	}

	/**
	 * The first visible item, visible count and total count are kept for onScrollStateChanged.
	 */
	@Override
	public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		fragment.firstVisibleItem = firstVisibleItem;
		fragment.visibleItemCount = visibleItemCount;
		fragment.totalItemCount = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int scrollState) {
		// Loads only when the list is idle, the footer is shown, no load is running and the last
		// row is on screen, e.g. 12 + 8 == 20. firstVisibleItem != 0 skips a list at its top.
		if (!fragment.loading
				&& fragment.footer_content.getVisibility() == View.VISIBLE
				&& scrollState == SCROLL_STATE_IDLE
				&& fragment.firstVisibleItem + fragment.visibleItemCount == fragment.totalItemCount
				&& fragment.firstVisibleItem != 0) {
			try {
				fragment.loading = true;
				fragment.currentPage++;
				fragment.text.setText(fragment.resources.getString(R.string.loading_more));
				fragment.load_pb.setVisibility(View.VISIBLE);
				fragment.loadMore();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
