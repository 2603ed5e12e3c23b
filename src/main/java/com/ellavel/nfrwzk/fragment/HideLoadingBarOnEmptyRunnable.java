/*
 * Hides the footer layout when a next-page load brings no items, which leaves no more pages to
 * offer.
 */
package com.ellavel.nfrwzk.fragment;

import android.view.View;

class HideLoadingBarOnEmptyRunnable implements Runnable {

	final PicListMoreThread loader;

	HideLoadingBarOnEmptyRunnable(PicListMoreThread loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.fragment.footerLayout.setVisibility(View.GONE);
	}
}
