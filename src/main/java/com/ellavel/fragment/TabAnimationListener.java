/*
 * Finishes a tab switch once the indicator animation ends. It makes the tapped tab current and
 * derives the list key from the tab's tag. It then either restores that key's cached page into the
 * adapter or starts a fresh load through initData.
 */
package com.ellavel.fragment;

import android.view.View;
import android.view.animation.Animation;

class TabAnimationListener implements Animation.AnimationListener {

	private final View tabView, indicatorView;
	final ListFragment outerFragment;

	TabAnimationListener(final ListFragment outerFragment, View tabView, View indicatorView) {
		this.outerFragment = outerFragment;
		this.tabView = tabView;
		this.indicatorView = indicatorView;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// onPartSwitch runs before currentItemView is overwritten, so it receives the previously
		// selected tab.
		outerFragment.onPartSwitch(tabView, outerFragment.currentItemView, indicatorView);
		outerFragment.selectMoveItem(indicatorView);
		//把当前显示部分设为点击部分
		outerFragment.currentItemView = tabView;
		// The key is the tag text before the first underscore; a tag "news_2" gives "news".
		outerFragment.currentKey = tabView.getTag().toString().split("_")[0];
		outerFragment.listView.setTag(outerFragment.currentKey);
		PageData pd = (PageData) outerFragment.listCache.get(outerFragment.currentKey);
		if (pd != null) {
			if (outerFragment.adapter == null) {
				outerFragment.adapter = new ItemAdapter(outerFragment, pd.items, outerFragment.partType);
				outerFragment.listView.setAdapter(outerFragment.adapter);
			} else {
				outerFragment.adapter.items = pd.items;
			}
			outerFragment.page = pd.page;
			// When ads are hidden, the ad row is also removed from the restored items.
			if (outerFragment.adManager != null && outerFragment.adManager.hidden)
				outerFragment.adapter.removeAdItem();
			// A zero totalCount removes the footer; otherwise one footer is added if none is
			// present.
			if (pd.totalCount == 0) {
				outerFragment.listView.removeFooterView(outerFragment.footerView);
			} else if (outerFragment.listView.getFooterViewsCount() == 0) {
				outerFragment.listView.addFooterView(outerFragment.footerView);
			}
			outerFragment.adapter.notifyDataSetChanged();
			outerFragment.loadingView.setVisibility(View.GONE);
			outerFragment.listView.setSelection(0);
		} else {
			outerFragment.initData(outerFragment.currentKey);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}
}
