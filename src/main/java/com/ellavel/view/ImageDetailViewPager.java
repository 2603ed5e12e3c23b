/*
 * Taps and swipes are found separately. Every touch goes to a GestureDetector before normal
 * dispatch, and that detector reports confirmed single taps. onPageScrolled watches whether the
 * pixel offset is non-zero and reports only the changes between resting and moving. The scrolling
 * flag holds the last reported state, so onScrollStart and onScrollEnd alternate and never repeat.
 * The listener may be set or replaced at any time; with none set, events are still found but
 * dropped.
 */
package com.ellavel.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Pager of the picture viewer. It tells its listener of single taps anywhere on the pages and of
 * each swipe between pages starting and ending.
 */
public class ImageDetailViewPager extends ViewPager {

	private TitleVisibilityListener onViewListener;
	private final GestureDetector tapDetector;
	private boolean scrolling = false;

	public ImageDetailViewPager(Context context) {
		this(context, null);
	}

	public ImageDetailViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (onViewListener != null) {
					onViewListener.onSingleTap();
				}
				// Returning true marks the tap as handled even when no listener is set.
				return true;
			}
		});
	}

	public void setOnViewListener(TitleVisibilityListener listener) {
		this.onViewListener = listener;
	}

	/**
	 * Sees every touch before the pages do, so a tap is noticed whichever page takes it.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		tapDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * A pixel offset of 0 means the pages rest; any other offset is a swipe under way.
	 */
	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		super.onPageScrolled(position, offset, offsetPixels);
		boolean moving = offsetPixels != 0;
		if (moving != scrolling) {
			scrolling = moving;
			if (onViewListener != null) {
				if (moving) {
					onViewListener.onScrollStart();
				} else {
					onViewListener.onScrollEnd();
				}
			}
		}
	}
}
