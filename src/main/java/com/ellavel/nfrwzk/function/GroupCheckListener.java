/*
 * Toggles a group's checkbox: it flips the group part's choice flag, then checks or clears every
 * child part of that group through the adapter.
 */
package com.ellavel.nfrwzk.function;

import android.view.View;

import com.ellavel.entity.Part;

class GroupCheckListener implements View.OnClickListener{
final PartExpandableAdapter adapter;
/**
 * Position of the group in the adapter's groups list, captured when the group view is bound.
 */
private final int groupIndex;

	GroupCheckListener(PartExpandableAdapter adapter, int groupIndex) {
		this.adapter = adapter;
		this.groupIndex = groupIndex;
	}



	@Override
	public void onClick(View v) {
		if(!"true".equals(((Part)adapter.groups.get(groupIndex)).part_choise))
		{
			((Part)adapter.groups.get(groupIndex)).part_choise = "true";
			adapter.setGroupChecked(groupIndex, true);
		}else
		{
			((Part)adapter.groups.get(groupIndex)).part_choise = "false";		
			adapter.setGroupChecked(groupIndex, false);
		}
	}

}
