/*
 * Retries loading from the empty view. The empty text is made unclickable against repeat taps and
 * shows the loading text with a progress view, then fragment.init restarts the load.
 */
package com.ellavel.nfrwzk.fragment;

import android.view.View;

import com.ellavel.nfrwzk.R;

class RefreshClickListener implements View.OnClickListener {

	final ListFragment_tpgs fragment;

	RefreshClickListener(ListFragment_tpgs listFragment_tpgs) {
		fragment = listFragment_tpgs;
	}

	@Override
	public void onClick(View v) {
		fragment.emptyText.setClickable(false);
		fragment.emptyText.setText(R.string.loading_more);
		fragment.loadingProgress.setVisibility(View.VISIBLE);
		fragment.init();
	}
}
