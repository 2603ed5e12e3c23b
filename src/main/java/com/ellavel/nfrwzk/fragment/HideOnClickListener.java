/*
 * Click handler that hides the home fragment's help view. GONE also frees the layout space the
 * view took.
 */
package com.ellavel.nfrwzk.fragment;

import android.view.View;

class HideOnClickListener implements View.OnClickListener {

	final HomeFragment fragment;

	HideOnClickListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.helpView.setVisibility(View.GONE);
	}
}
