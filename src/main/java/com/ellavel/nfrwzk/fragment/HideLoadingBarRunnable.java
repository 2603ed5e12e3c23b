/*
 * Hides the footer layout when a next-page load returns fewer items than a full page, which marks
 * the end of the list.
 */
package com.ellavel.nfrwzk.fragment;

import android.view.View;

class HideLoadingBarRunnable implements Runnable {

	final PicListMoreThread loader;

	HideLoadingBarRunnable(PicListMoreThread loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.fragment.footerLayout.setVisibility(View.GONE);
	}
}
