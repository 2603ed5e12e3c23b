/*
 * Each pull-to-refresh gesture creates and starts a new RefreshTask for the fragment.
 */
package com.ellavel.fragment;

import com.ellavel.view.OnRefreshListener;

class ListRefreshListener implements OnRefreshListener {

	final ListFragment outerFragment;

	ListRefreshListener(final ListFragment outerFragment) {
		this.outerFragment = outerFragment;
	}

	@Override
	public void onRefresh() {
		new RefreshTask(this.outerFragment).execute();
	}
}
