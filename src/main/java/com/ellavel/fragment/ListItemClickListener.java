/*
 * Passes a tapped list row's item and position to the fragment's onItemClicked. Every item the
 * adapter returns must be an Entity, or the cast throws.
 */
package com.ellavel.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.ellavel.entity.Entity;

class ListItemClickListener implements AdapterView.OnItemClickListener {

	final ListFragment outerFragment;

	ListItemClickListener(final ListFragment outerFragment) {
		this.outerFragment = outerFragment;
	}

	public void onItemClick(AdapterView parent, View v, int position, long id) {
		Entity item = (Entity) parent.getItemAtPosition(position);
		outerFragment.onItemClicked(item, position);
	}
}
