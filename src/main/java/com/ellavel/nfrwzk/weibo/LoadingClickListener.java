/*
 * Click listener that does nothing, so taps on the loading view have no effect.
 */
package com.ellavel.nfrwzk.weibo;

import android.view.View;

class LoadingClickListener implements View.OnClickListener {

	 LoadingClickListener(WeiboGuanliActivity activity) {
		this.activity = activity;
	}
    final WeiboGuanliActivity activity;

	@Override
	public void onClick(View v) {
	}
}
