/*
 * Click listener that holds a HomeGalleryFragment; its onClick runs no code for any view.
 */
package com.ellavel.fragment;

import android.view.View;

class GalleryEmptyClickListener implements View.OnClickListener {
	final HomeGalleryFragment owner;

	GalleryEmptyClickListener(HomeGalleryFragment fragment) {
		owner = fragment;
	}

	@Override
	public void onClick(View view) {

	}
}
