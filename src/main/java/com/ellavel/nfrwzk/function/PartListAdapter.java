/*
 * Builds rows for a list of parts. A part whose name is in ColumnSortingActivity.groupKey_ch gets
 * its own layout and is disabled; every other part uses the plain layout. A fresh view is inflated
 * for every row, whether or not one is passed in for reuse. If the row's layout has a part_dric
 * view, it is tagged with the group_count entry at the part type's index in groupKey_py.
 */
package com.ellavel.nfrwzk.function;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ellavel.entity.Part;
import com.ellavel.nfrwzk.R;

import java.util.List;

public class PartListAdapter extends ArrayAdapter<Part> {

	public PartListAdapter(Context context, List<Part> list) {
		super(context, 0, list);
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		if (ColumnSortingActivity.groupKey_ch.contains(getItem(position).part_name)) {
			v = LayoutInflater.from(getContext()).inflate(
					R.layout.activity_article_spinner_lis_item1, null);
		} else {
			v = LayoutInflater.from(getContext()).inflate(
					R.layout.activity_article_spinner_list_item, null);
		}
		TextView main = (TextView) v.findViewById(R.id.main);
		main.setText(getItem(position).part_name);
		View dragHandle = v.findViewById(R.id.part_dric);
		if (dragHandle != null) {
			// Only layouts containing dragHandle reach this. part_type must be in groupKey_py, or
			// get(-1) throws.
			int index = ColumnSortingActivity.groupKey_py.indexOf(getItem(position).part_type);
			dragHandle.setTag(ColumnSortingActivity.group_count.get(index));
		}
		return v;
	}

	@Override
	public boolean isEnabled(int position) {
		Part pt = getItem(position);
		return (ColumnSortingActivity.groupKey_ch.contains(pt.part_name)) ? false : super.isEnabled(position);
	}

}
