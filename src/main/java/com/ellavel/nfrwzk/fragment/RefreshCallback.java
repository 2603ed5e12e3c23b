/*
 * Starts a new RefreshTask each time pull-to-refresh fires, so the reload runs in AsyncTask's
 * background work.
 */
package com.ellavel.nfrwzk.fragment;

import com.ellavel.view.OnRefreshListener;

// 接口实现，下拉刷新
class RefreshCallback implements OnRefreshListener {
	final ListFragment_tpgs fragment;

	RefreshCallback(ListFragment_tpgs listFragment_tpgs) {
		fragment = listFragment_tpgs;
	}

	@Override
	public void onRefresh() {
		new RefreshTask(fragment).execute();
	}
}
