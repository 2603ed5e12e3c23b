/*
 * Completes AbsTransportActivity.onSlide. When the slide ends, onAnimMoveEnd first swaps the
 * highlight to ncView and updates oView. onClickMove then lets the subclass switch content with
 * the support fragment manager.
 */
package com.ellavel.ui;

import android.view.View;
import android.view.animation.Animation;

class TransportAnimationListener implements Animation.AnimationListener{

	final AbsTransportActivity activity;
	private final View view;
	TransportAnimationListener(AbsTransportActivity c, View ncView){
		this.activity=c;
		this.view=ncView;
	}
	@Override
	public void onAnimationStart(Animation animation) {
		
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.onAnimMoveEnd(view);
		activity.onClickMove(view,activity.getSupportFragmentManager());
	}

}
