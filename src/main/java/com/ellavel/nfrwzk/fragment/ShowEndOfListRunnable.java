/*
 * Resets the picture footer to the finish text and hides its spinner. PicListMoreThread posts it
 * at the end of every run, after success or failure.
 */
package com.ellavel.nfrwzk.fragment;

import android.view.View;

import com.ellavel.nfrwzk.R;

class ShowEndOfListRunnable implements Runnable {

	final PicListMoreThread loader;

	ShowEndOfListRunnable(PicListMoreThread loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		loader.fragment.footerText.setText(loader.fragment.resources.getString(R.string.finish));
		loader.fragment.footerProgress.setVisibility(View.GONE);
	}
}
