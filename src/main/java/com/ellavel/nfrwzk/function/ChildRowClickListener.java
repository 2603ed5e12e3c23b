/*
 * Does the same toggle as the checkbox listener when the surrounding row is clicked, so tapping a
 * part's label also flips its choice and updates the group checkbox.
 */
package com.ellavel.nfrwzk.function;

import android.view.View;

import com.ellavel.entity.Part;

import java.util.ArrayList;

class ChildRowClickListener implements View.OnClickListener{
final PartExpandableAdapter adapter;

	ChildRowClickListener(PartExpandableAdapter adapter) {
		this.adapter = adapter;
	}


	@Override
	public void onClick(View v) {
		String value = v.getTag().toString();
		// Row tags end in "_1", e.g. "0_3_1_1"; only the first three fields are parsed, as group,
		// row and slot.
		String[] start = value.split("_");
		Part p = (Part) ((PartRow)((ArrayList)adapter.children
				.get(Integer.parseInt(start[0]))).get(Integer
				.parseInt(start[1]))).parts.get(Integer.parseInt(start[2]));
		if (!"true".equals(p.part_choise)) {
			p.part_choise = "true";
			adapter.selectedParts.add(p);
		} else {
			p.part_choise = "false";
			adapter.selectedParts.remove(p);
		}
		adapter.updateGroupCheckState(Integer.parseInt(start[0]));
	}


}
