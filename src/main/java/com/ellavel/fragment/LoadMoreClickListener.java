/*
 * Footer click handler that requests the next page. It uses canRefresh as a guard, so a tap while
 * a load is running does nothing.
 */
package com.ellavel.fragment;

import android.view.View;

import com.ellavel.StringIds;

class LoadMoreClickListener implements View.OnClickListener {

	final ListFragment outerFragment;

	LoadMoreClickListener(final ListFragment outerFragment) {
		this.outerFragment = outerFragment;
	}

	@Override
	public void onClick(View v) {
		if (outerFragment.canRefresh) {
			try {
				//LoadMore
				outerFragment.footerText.setText(outerFragment.activity.getResources().getString(StringIds.loading));
				outerFragment.footerProgress.setVisibility(View.VISIBLE);
				// Cleared before loadNextPage, so further taps are ignored until other code sets
				// canRefresh again.
				outerFragment.canRefresh = false;
				outerFragment.loadNextPage();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
