/*
 * Pull-to-refresh listener. Each pull starts a new PicListRefreshTask, which reloads the first
 * page.
 */
package com.ellavel.nfrwzk.fragment;

import com.ellavel.view.OnRefreshListener;

// Refresh callback to load first list page
class PicListRefreshCallback implements OnRefreshListener {

	final PicListFragment fragment;

	PicListRefreshCallback(PicListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh() {
		new PicListRefreshTask(fragment).execute();
	}

}
