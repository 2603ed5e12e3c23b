/*
 * Handles a tap on a tab whose tag has the form key_index. Tapping the current tab does nothing.
 * Otherwise the shown items are cached under the old key and the list is emptied into a loading
 * state. The footer is then removed, and the indicator is moved or the part selected directly.
 */
package com.ellavel.fragment;

import android.view.View;

import com.ellavel.StringIds;
import com.ellavel.view.PullToRefreshListView;

import java.util.ArrayList;

class TabClickListener implements View.OnClickListener {

	final ListFragment outerFragment;

	TabClickListener(final ListFragment outerFragment) {
		this.outerFragment = outerFragment;
	}

	public void onClick(View v) {
		if (outerFragment.currentKey.equals(v.getTag().toString().split("_")[0])) {
			// current tab
		} else {
			// switch tab
			if (outerFragment.adapter != null && outerFragment.adapter.items != null
					&& outerFragment.adapter.items.size() > 0) {
				// Items are cached only when there are some. The adapter then gets a fresh list,
				// so the cached list object is no longer the adapter's. The listView must be a
				// PullToRefreshListView for the cast that follows.
				outerFragment.listCache.put(outerFragment.currentKey, new PageData(outerFragment.adapter.items, outerFragment.page,
					outerFragment.canRefresh, outerFragment.listView.getFooterViewsCount()));
				outerFragment.adapter.items = new ArrayList();
				// clear current items
				outerFragment.adapter.notifyDataSetChanged();
				outerFragment.loadingText.setClickable(false);
				outerFragment.loadingProgress.setVisibility(View.VISIBLE);
				outerFragment.loadingText.setText(outerFragment.activity.getResources().getString(StringIds.loading));
				outerFragment.loadingView.setVisibility(View.VISIBLE);
				outerFragment.showLoadingText();

				((PullToRefreshListView) outerFragment.listView).onRefreshComplete(null);
			}
			outerFragment.listView.removeFooterView(outerFragment.footerView); // change tab, remove footer.
			if (outerFragment.showMoveItems) {
				// The number after the underscore indexes moveImages, so "news_2" selects
				// moveImages[2]. A tag without a numeric second part throws.
				outerFragment.moveIndicator(v,
					outerFragment.moveImages[Integer.parseInt(v.getTag().toString().split("_")[1])]);
			} else {
				outerFragment.selectPart(v,
					outerFragment.moveImages[Integer.parseInt(v.getTag().toString().split("_")[1])]);
			}
		}
	}
}
