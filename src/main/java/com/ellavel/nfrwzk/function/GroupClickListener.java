/*
 * Handles a tap on a group header by asking the activity to toggle that group.
 */
package com.ellavel.nfrwzk.function;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener{
	final OfflineReadingActivity activity;

	GroupClickListener(OfflineReadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		activity.toggleGroup(groupPosition);
		// Returning true marks the click as consumed, so the list skips its own expand and
		// collapse handling.
		return true;
	}
}
