/*
 * Connects the image view's title callbacks to the detail activity: a single tap calls hidetitle,
 * while scroll start and end do nothing.
 */
package com.ellavel.ui;

import com.ellavel.view.TitleVisibilityListener;

class ImageDetailViewCallback implements TitleVisibilityListener {

	final AbsImageDetailActivity activity;

	ImageDetailViewCallback(AbsImageDetailActivity absImageDetailActivity) {
		this.activity = absImageDetailActivity;
	}

	@Override
	public void onSingleTap() {
		activity.hidetitle();
	}

	@Override
	public void onScrollStart() {
		
	}

	@Override
	public void onScrollEnd() {
		
	}

}
