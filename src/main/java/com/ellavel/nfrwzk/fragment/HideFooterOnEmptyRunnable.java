/*
 * Hides the fragment's load-more footer. LoadMoreThread posts it to the handler when a page comes
 * back empty.
 */
package com.ellavel.nfrwzk.fragment;

import android.view.View;

class HideFooterOnEmptyRunnable implements Runnable {

	final LoadMoreThread thread;

	HideFooterOnEmptyRunnable(LoadMoreThread loadMoreThread) {
		thread = loadMoreThread;
	}

	@Override
	public void run() {
		thread.fragment.footer_content.setVisibility(View.GONE);
	}

}
