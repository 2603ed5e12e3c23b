/*
 * Single-method callback; onRefresh is called on the UI thread, from touch or click handling.
 */
package com.ellavel.view;

/**
 * Told when the user asks a PullToRefreshListView to refresh.
 */
public interface OnRefreshListener {
	void onRefresh();
}
