/*
 * Load-more button handler. When no load is running it sets loading, advances page, shows the
 * loading footer and calls loadMore.
 */
package com.ellavel.nfrwzk.fragment;

import android.view.View;

import com.ellavel.nfrwzk.R;

// Handle "load more" button click
class PicListLoadMoreListener implements View.OnClickListener {

	final PicListFragment fragment;

	PicListLoadMoreListener(PicListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View arg0) {
		// The loading flag stops a second tap from advancing page again while a load is still
		// running.
		if (!fragment.loading) {
			fragment.loading = true;
			fragment.page++;
			fragment.footerText.setText(fragment.resources.getString(R.string.loading_please));
			fragment.footerProgress.setVisibility(View.VISIBLE);
			fragment.loadMore();
		}
	}
}
