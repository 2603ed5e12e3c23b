/*
 * Shows or hides the arrows beside a horizontally scrolling tab strip as a scroll gesture moves
 * the strip.
 */
package com.ellavel.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

	final ListFragment outerFragment;

	ScrollGestureListener(final ListFragment outerFragment) {
		this.outerFragment = outerFragment;
	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
	                        float distanceY) {
		// The right end is reached when scrollX plus the container width equals the items width.
		// With items 800 wide, a 480-wide container and scrollX 320, 320 + 480 = 800 and the right
		// arrow is hidden. The left end is scrollX 0. Only the middle branch shows both arrows
		// again.
		if (outerFragment.secondItems.getWidth() == outerFragment.secondContent.getScrollX() + outerFragment.secondContent.getWidth()) {
			outerFragment.rightArrow.setVisibility(View.INVISIBLE);
		} else if (outerFragment.secondContent.getScrollX() == 0) {
			outerFragment.leftArrow.setVisibility(View.INVISIBLE);
		} else {
			outerFragment.leftArrow.setVisibility(View.VISIBLE);
			outerFragment.rightArrow.setVisibility(View.VISIBLE);
		}
		return super.onScroll(e1, e2, distanceX, distanceY);
	}
}
