/*
 * After the main screen's move animation ends, updataCurView marks view as current and changePart
 * then swaps in part. The constructor takes view before part.
 */
package com.ellavel.ui;

import android.view.View;
import android.view.animation.Animation;

class MoveEndAnimationListener implements Animation.AnimationListener{

	final AbsMainActivity activity;
	private final View part;
	private final View view;

	MoveEndAnimationListener(AbsMainActivity c, View v,View x){
		this.activity=c;
		this.view=v;
		this.part=x;
	}
	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.updataCurView(view);
		activity.changePart(part, activity.getSupportFragmentManager());
	}

}
