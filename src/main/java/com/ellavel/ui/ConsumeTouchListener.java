/*
 * Returns true for every event, so the view it is set on consumes all touches itself.
 */
package com.ellavel.ui;

import android.view.MotionEvent;
import android.view.View;

class ConsumeTouchListener implements View.OnTouchListener {

	final AbsImageDetailActivity activity;

	ConsumeTouchListener(AbsImageDetailActivity absImageDetailActivity) {
		this.activity = absImageDetailActivity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
