/*
 * When the description drawer opens, the toggle image's background is switched to the highlighted
 * drawable; DrawerCloseListener restores it on close.
 */
package com.ellavel.ui;

import android.widget.SlidingDrawer;

import com.ellavel.DrawableResIds;

class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
	final AbsImageDetailActivity activity;

	DrawerOpenListener(AbsImageDetailActivity absImageDetailActivity) {
		this.activity = absImageDetailActivity;
	}

	@Override
	public void onDrawerOpened() {
		activity.showdes_image
				.setBackgroundResource(DrawableResIds.draw_exnd_btn_h);
	}

}
