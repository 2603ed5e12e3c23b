/*
 * Double-tap handler for the article screen that hides or shows the header and bottom bar together
 * with their animations.
 */
package com.ellavel.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class DoubleTapToggleListener extends GestureDetector.SimpleOnGestureListener {
	
	final AbsArticleActivity activity;
	DoubleTapToggleListener(AbsArticleActivity absArticleActivity){
		this.activity=absArticleActivity;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		// 双击屏幕显示或取消title
		if (activity.head.getVisibility() == View.VISIBLE) {
			if (activity.showhead) {
				activity.head.startAnimation(activity.up_ta_out);
				activity.head.setVisibility(View.GONE);
			}
			if (activity.showbotton) {
				activity.bottom.startAnimation(activity.down_ta_out);
				activity.bottom.setVisibility(View.GONE);
			}
		} else {
			if (activity.showhead) {
				activity.head.startAnimation(activity.up_ta);
				activity.head.setVisibility(View.VISIBLE);
			}
			if (activity.showbotton) {
				activity.bottom.startAnimation(activity.down_ta);
				activity.bottom.setVisibility(View.VISIBLE);
			}
		}
		// The base listener's onDoubleTapEvent returns false.
		return super.onDoubleTapEvent(e);
	}

}
