/*
 * Empties one column of the picture grid on the UI thread; index picks the column in
 * fragment.columns.
 */
package com.ellavel.nfrwzk.fragment;

import android.widget.LinearLayout;

class RemoveRowsRunnable implements Runnable {

	private final int index;

	final PicListLoadThread loader;

	RemoveRowsRunnable(PicListLoadThread loader, int index) {
		this.loader = loader;
		this.index = index;
	}

	@Override
	public void run() {
		// An index outside columns only logs the exception, and the other columns are still
		// cleared.
		try {
			((LinearLayout) loader.fragment.columns.get(index)).removeAllViews();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
