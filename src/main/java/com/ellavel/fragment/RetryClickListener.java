/*
 * Retries the initial load for the current tab, first disabling further taps and showing progress.
 * It pairs with the clickable load-again prompt the handler shows on network errors.
 */
package com.ellavel.fragment;

import android.view.View;

import com.ellavel.StringIds;

class RetryClickListener implements View.OnClickListener {

	final ListFragment outerFragment;

	RetryClickListener(final ListFragment outerFragment) {
		this.outerFragment = outerFragment;
	}

	public void onClick(View v) {
		outerFragment.loadingText.setClickable(false);
		outerFragment.loadingProgress.setVisibility(View.VISIBLE);
		outerFragment.loadingText.setText(outerFragment.activity.getResources().getString(StringIds.loading));
		outerFragment.initData(outerFragment.currentKey);
	}
}
