/*
 * Retry click: initData starts the load again, and the loading text is made unclickable so
 * repeated taps do not start more loads. The progress bar and loading string are then shown.
 */
package com.ellavel.ui;

import android.view.View;

import com.ellavel.StringIds;

class ReloadClickListener implements View.OnClickListener {

	final AbsImageDetailActivity activity;
	ReloadClickListener(AbsImageDetailActivity absImageDetailActivity){
		this.activity=absImageDetailActivity;
	}
	@Override
	public void onClick(View view) {
		activity.initData();
		activity.loadingText.setClickable(false);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.loadingText.setText(activity
				.getResources().getString(StringIds.loading));
	}

}
