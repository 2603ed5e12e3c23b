/*
 * Posted by the list loader to the fragment's handler. It clears the adapter data and refreshes
 * the list, but only when an adapter exists.
 */
package com.ellavel.fragment;

class AdapterNotifyRunnable implements Runnable {

	final ListLoadThread loadThread;

	AdapterNotifyRunnable(final ListLoadThread loadThread) {
		this.loadThread = loadThread;
	}

	@Override
	public void run() {
		if (loadThread.outerFragment.adapter != null) {
			loadThread.outerFragment.clearAdapterData();
			loadThread.outerFragment.adapter.notifyDataSetChanged();
		}
	}
}
