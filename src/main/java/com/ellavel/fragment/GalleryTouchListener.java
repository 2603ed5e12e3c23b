package com.ellavel.fragment;

import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

/**
 * Side buttons appear only on a swipe past an end of the gallery and hide again after hideDelay.
 * Returning false leaves the events to the gallery.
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
			owner.touchStartX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			// On the last item, a leftward swipe of more than 80 px shows the right button.
			// Example: down at 300, up at 200 gives 100.
			if (owner.currentIndex == owner.itemCount - 1) {
				double endX = event.getX();
				if (owner.touchStartX - endX > 80) {
					if(owner.rightButton.getVisibility()==View.INVISIBLE){
						owner.rightButton.startAnimation(HomeGalleryFragment.showRightAnimation);
						owner.rightButton.setVisibility(View.VISIBLE);
						// A daemon Timer is made for each show; its task runs off the UI thread
						// and posts back through the handler.
						owner.hideTimer = new Timer(true);
						owner.hideTimer.schedule(new HideRightTask(this),owner.hideDelay);
					}
				}else{
					if(owner.rightButton.getVisibility() == View.VISIBLE){
						owner.rightButton.startAnimation(HomeGalleryFragment.hideRightAnimation);
						owner.rightButton.setVisibility(View.INVISIBLE);
					}
					
				}
			}else{
				if(owner.rightButton.getVisibility() == View.VISIBLE){
					owner.rightButton.startAnimation(HomeGalleryFragment.hideRightAnimation);
					owner.rightButton.setVisibility(View.INVISIBLE);
				}
			}
			// With a single item, both this check and the last-item check apply.
			if(owner.currentIndex==0){
				if (event.getX() - owner.touchStartX > 80) {
					if(owner.leftButton.getVisibility()==View.INVISIBLE){
						owner.leftButton.startAnimation(HomeGalleryFragment.showLeftAnimation);
						owner.leftButton.setVisibility(View.VISIBLE);
						owner.hideTimer = new Timer(true);
						owner.hideTimer.schedule(new HideLeftTask(this),owner.hideDelay);
					}
				}else{
					if(owner.leftButton.getVisibility() == View.VISIBLE){
						owner.leftButton.startAnimation(HomeGalleryFragment.hideLeftAnimation);
						owner.leftButton.setVisibility(View.INVISIBLE);
					}
					
				}
			}else{
				if(owner.leftButton.getVisibility() == View.VISIBLE){
					owner.leftButton.startAnimation(HomeGalleryFragment.hideLeftAnimation);
					owner.leftButton.setVisibility(View.INVISIBLE);
				}
			}
			break;
		}
		return false;
	}
}
