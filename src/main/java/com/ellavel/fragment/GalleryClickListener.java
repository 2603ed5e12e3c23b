/*
 * A click on the right arrow calls startLoading with an empty string and a click on the left arrow
 * calls refresh; either way the tapped arrow is hidden, and other views are ignored.
 */
package com.ellavel.fragment;

import android.view.View;

import com.ellavel.ViewIds;

class GalleryClickListener implements View.OnClickListener {
	final HomeGalleryFragment owner;
	GalleryClickListener(HomeGalleryFragment fragment) {
		owner = fragment;
	}
	@Override
	public void onClick(View view) {
		if(view.getId()==ViewIds.right){
			owner.startLoading("");
			owner.rightArrow.setVisibility(View.INVISIBLE);
		}else if(view.getId() == ViewIds.left){
			owner.refresh();
			owner.leftArrow.setVisibility(View.INVISIBLE);
		}
		
	}
}
