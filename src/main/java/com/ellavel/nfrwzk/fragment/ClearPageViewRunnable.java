/*
 * Empties one column layout of the fragment, chosen by index. InitialLoadThread posts one of these
 * to the handler for each column.
 */
package com.ellavel.nfrwzk.fragment;

import android.widget.LinearLayout;

class ClearPageViewRunnable implements Runnable {

	final InitialLoadThread thread;
	private final int index;

	ClearPageViewRunnable(InitialLoadThread initialLoadThread, int i) {
		thread = initialLoadThread;
		index = i;
	}

	@Override
	public void run() {
		((LinearLayout) thread.fragment.columns.get(index)).removeAllViews();
	}

}
