/*
 * Forwards each click, together with the clicked view, to the image detail activity's but_click.
 */
package com.ellavel.ui;

import android.view.View;

class DetailButtonClickListener implements View.OnClickListener {

	final AbsImageDetailActivity activity;

	DetailButtonClickListener(AbsImageDetailActivity absImageDetailActivity) {
		this.activity = absImageDetailActivity;
	}

	@Override
	public void onClick(View v) {
		activity.but_click(v);
	}

}
