/*
 * Hides the avatar of the fragment's selected comment row when an animation ends; the start and
 * repeat callbacks do nothing.
 */
package com.ellavel.nfrwzk.fragment;

import android.view.View;
import android.view.animation.Animation;

class CommentAnimationListener implements Animation.AnimationListener {

	final CommentListFragment fragment;

	CommentAnimationListener(CommentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// selectedHolder stays null until a row has been clicked, so this check keeps an animation
		// that ends earlier from failing.
		if (fragment.selectedHolder != null)
			fragment.selectedHolder.avatar.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {}

	@Override
	public void onAnimationStart(Animation animation) {}

}
