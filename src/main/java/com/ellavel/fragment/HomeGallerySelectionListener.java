/*
 * Records the id of the gallery's selected item on the fragment; with HomeGalleryAdapter that id
 * equals the position. Clearing the selection changes nothing.
 */
package com.ellavel.fragment;

import android.view.View;
import android.widget.AdapterView;

class HomeGallerySelectionListener implements AdapterView.OnItemSelectedListener {

	final HomeGalleryFragment outerFragment;

	HomeGallerySelectionListener(final HomeGalleryFragment outerFragment) {
		this.outerFragment = outerFragment;
	}

	public void onItemSelected(AdapterView parent, View v, int position, long id) {
		outerFragment.selectedId = id;
	}

	public void onNothingSelected(AdapterView parent) {
	}

}
