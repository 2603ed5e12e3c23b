/*
 * When the description drawer closes, the toggle image's background is reset to the expand
 * drawable; DrawerOpenListener sets the other drawable on open.
 */
package com.ellavel.ui;

import android.widget.SlidingDrawer;

import com.ellavel.DrawableResIds;

class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
	final AbsImageDetailActivity activity;

	DrawerCloseListener(AbsImageDetailActivity absImageDetailActivity) {
		this.activity = absImageDetailActivity;
	}

	@Override
	public void onDrawerClosed() {
		activity.showdes_image.setBackgroundResource(DrawableResIds.draw_expend_btn);

	}

}
