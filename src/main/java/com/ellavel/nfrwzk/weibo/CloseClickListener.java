/*
 * Finishes the given activity whenever the view it is set on is tapped.
 */
package com.ellavel.nfrwzk.weibo;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	 CloseClickListener(WeiboGuanliActivity activity) {
		this.activity = activity;
	}
    final WeiboGuanliActivity activity;

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
