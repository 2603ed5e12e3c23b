/*
 * Animation listener whose only action is making the description drawer visible at the end, so the
 * drawer appears after its animation has finished.
 */
package com.ellavel.ui;

import android.view.View;
import android.view.animation.Animation;

class DrawerShowAnimationListener implements Animation.AnimationListener {
	final AbsImageDetailActivity activity;
	DrawerShowAnimationListener(AbsImageDetailActivity a){
		this.activity=a;
	}
	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.drawdes.setVisibility(View.VISIBLE);
	}

}
