/*
 * Tracks list scrolling and loads the next picture page when scrolling stops at the last row. It
 * acts only when no load is running and the footer is visible, so hiding the footer ends paging.
 * loading is set and page advanced before loadMore is called.
 */
package com.ellavel.nfrwzk.fragment;

import android.view.View;
import android.widget.AbsListView;

import com.ellavel.nfrwzk.R;

// Handle ListView scroll event
class PicListScrollListener implements AbsListView.OnScrollListener {

	final PicListFragment fragment;

	PicListScrollListener(PicListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		fragment.firstVisibleItem = firstVisibleItem;
		fragment.visibleItemCount = visibleItemCount;
		fragment.totalItemCount = totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (!fragment.loading && fragment.footerLayout.getVisibility() == View.VISIBLE) {
			if (scrollState == SCROLL_STATE_IDLE) {
				// Example: first 8, visible 4, total 12 starts a load. When firstVisibleItem is 0
				// the first row is shown, so nothing loads.
				if (fragment.firstVisibleItem + fragment.visibleItemCount == fragment.totalItemCount && fragment.firstVisibleItem != 0) {
					try {
						fragment.loading = true;
						fragment.page++;
						fragment.footerText.setText(fragment.resources.getString(R.string.loading_please));
						fragment.footerProgress.setVisibility(View.VISIBLE);
						fragment.loadMore();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
	}
}
