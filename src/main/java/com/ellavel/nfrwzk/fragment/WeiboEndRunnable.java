/*
 * Sets the weibo list footer to the finish text and hides its progress spinner, ending the loading
 * state set by WeiboScrollListener.
 */
package com.ellavel.nfrwzk.fragment;

import android.view.View;

import com.ellavel.nfrwzk.R;

class WeiboEndRunnable implements Runnable {

	final WeiboListFragment fragment;

	WeiboEndRunnable(WeiboListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.footerText.setText(fragment.activity.getResources().getString(R.string.finish));
		fragment.footerProgress.setVisibility(View.GONE);
	}
}
