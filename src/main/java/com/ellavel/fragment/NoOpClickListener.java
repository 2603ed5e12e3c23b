/*
 * Click listener with an empty handler; attaching it makes the view clickable without any action.
 */
package com.ellavel.fragment;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {

	final ListFragment outerFragment;

	NoOpClickListener(final ListFragment outerFragment) {
		this.outerFragment = outerFragment;
	}

	@Override
	public void onClick(View v) {

	}
}
