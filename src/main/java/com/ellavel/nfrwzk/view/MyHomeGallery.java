package com.ellavel.nfrwzk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.ellavel.view.HomeGallery;

public class MyHomeGallery extends HomeGallery {

	public MyHomeGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
    private boolean isFlingRight(MotionEvent e1, MotionEvent e2) {
        return e2.getX() > e1.getX();
    }
	/**
	 * Every fling becomes one key press, DPAD_LEFT when moving right and DPAD_RIGHT otherwise. Velocities are
	 * ignored and the fling is always consumed.
	 */
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2,float velocityX, float velocityY) {
        if (isFlingRight(e1, e2)) {
        	 this.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, null);
        } else {
        	 this.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, null);
        }
        return true;        
        
	}

}
