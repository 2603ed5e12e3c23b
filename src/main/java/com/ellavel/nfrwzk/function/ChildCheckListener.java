/*
 * Toggles one child part when its checkbox is clicked. It adds the part to the adapter's selected
 * set or removes it, then recomputes whether the whole group counts as checked.
 */
package com.ellavel.nfrwzk.function;

import android.view.View;

import com.ellavel.entity.Part;

import java.util.ArrayList;

class ChildCheckListener implements View.OnClickListener{
final PartExpandableAdapter adapter;


	ChildCheckListener(PartExpandableAdapter adapter) {
		this.adapter = adapter;
	}





	public void onClick(View v) {
		String value = v.getTag().toString();
		// The tag "1_0_2_2" selects group 1, row 0, slot 2; the last field is not read here.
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
