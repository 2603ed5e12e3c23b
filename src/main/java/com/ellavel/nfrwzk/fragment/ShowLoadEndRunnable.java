/*
 * LoadMoreThread posts this after every load-more attempt, success or failure. It swaps the
 * loading-more text for the end text and hides the progress bar.
 */
package com.ellavel.nfrwzk.fragment;

import android.view.View;

import com.ellavel.nfrwzk.R;

class ShowLoadEndRunnable implements Runnable {

	final LoadMoreThread thread;

	ShowLoadEndRunnable(LoadMoreThread loadMoreThread) {
		thread = loadMoreThread;
	}

	@Override
	public void run() {
		thread.fragment.text.setText(thread.fragment.resources
				.getString(R.string.loading_end));
		thread.fragment.load_pb.setVisibility(View.GONE);
	}

}
