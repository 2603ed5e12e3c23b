/*
 * Hides the fragment's load-more footer. LoadMoreThread posts it when a page has fewer than
 * pageSize items.
 */
package com.ellavel.nfrwzk.fragment;

import android.view.View;

class HideLoadMoreFooterRunnable implements Runnable {

	final LoadMoreThread thread;

	HideLoadMoreFooterRunnable(LoadMoreThread loadMoreThread) {
		thread = loadMoreThread;
	}

	@Override
	public void run() {
		thread.fragment.footer_content.setVisibility(View.GONE);
	}

}
