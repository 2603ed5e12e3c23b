/*
 * On each release, decides which HomeGalleryFragment side arrow to slide in or out, from the
 * horizontal travel since the press and from whether the last or first item is selected. Each
 * arrow that is shown gets a daemon Timer whose task posts the hide message to the gallery
 * handler.
 */
package com.ellavel.fragment;

import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

/**
 * Side buttons appear only on a swipe past an end of the gallery and hide again after
 * autoScrollInterval. Returning false leaves the events to the gallery.
 */
class GalleryTouchListener implements View.OnTouchListener {
	final HomeGalleryFragment owner;
	GalleryTouchListener(HomeGalleryFragment fragment) {
		owner = fragment;
	}
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch(event.getAction()){
		case MotionEvent.ACTION_DOWN:
			owner.lastX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			if (owner.selectedId == owner.items.size() - 1) {
				double endX = event.getX();
				// Counts only leftward travel over 80. For example, a press at 300 and a release
				// at 200 give 100, which shows the right arrow; 260 to 200 gives 60, which hides
				// it.
				if (owner.lastX - endX > 80) {
					if(owner.rightArrow.getVisibility()==View.INVISIBLE){
						owner.rightArrow.startAnimation(HomeGalleryFragment.slideRightIn);
						owner.rightArrow.setVisibility(View.VISIBLE);
						// A new daemon Timer replaces owner.timer each time an arrow is shown; the
						// true flag keeps that timer from holding the process alive.
						owner.timer = new Timer(true);
						owner.timer.schedule(new HideRightTask(this),owner.autoScrollInterval);
					}
				}else{
					if(owner.rightArrow.getVisibility() == View.VISIBLE){
						owner.rightArrow.startAnimation(HomeGalleryFragment.slideRightOut);
						owner.rightArrow.setVisibility(View.INVISIBLE);
					}
					
				}
			}else{
				if(owner.rightArrow.getVisibility() == View.VISIBLE){
					owner.rightArrow.startAnimation(HomeGalleryFragment.slideRightOut);
					owner.rightArrow.setVisibility(View.INVISIBLE);
				}
			}
			// Checked independently of the block above, so with a single item (index 0 is also the
			// last) both arrows are evaluated on the same release.
			if(owner.selectedId==0){
				if (event.getX() - owner.lastX > 80) {
					if(owner.leftArrow.getVisibility()==View.INVISIBLE){
						owner.leftArrow.startAnimation(HomeGalleryFragment.slideLeftIn);
						owner.leftArrow.setVisibility(View.VISIBLE);
						owner.timer = new Timer(true);
						owner.timer.schedule(new HideLeftTask(this),owner.autoScrollInterval);
					}
				}else{
					if(owner.leftArrow.getVisibility() == View.VISIBLE){
						owner.leftArrow.startAnimation(HomeGalleryFragment.slideLeftOut);
						owner.leftArrow.setVisibility(View.INVISIBLE);
					}
					
				}
			}else{
				if(owner.leftArrow.getVisibility() == View.VISIBLE){
					owner.leftArrow.startAnimation(HomeGalleryFragment.slideLeftOut);
					owner.leftArrow.setVisibility(View.INVISIBLE);
				}
			}
			break;
		}
		return false;
	}
}
