/*
 * Run through the handler by showLoadingText: sets the footer text to loading_n, hides the footer
 * progress bar and re-enables refresh.
 */
package com.ellavel.fragment;

import android.view.View;

import com.ellavel.StringIds;

class LoadingTextRunnable implements Runnable {
	final ListFragment owner;
	LoadingTextRunnable(ListFragment fragment) {
		owner = fragment;
	}
	public void run() {
		owner.footerText.setText(owner.activity.getResources().getString(StringIds.loading_n));
		owner.footerProgress.setVisibility(View.GONE);
		owner.canRefresh = true;
	}
}
