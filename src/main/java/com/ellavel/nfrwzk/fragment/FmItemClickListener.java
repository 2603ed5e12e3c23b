package com.ellavel.nfrwzk.fragment;

import android.content.Intent;
import android.view.View;

import com.ellavel.entity.Listitem;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.ui.FengmianListActivity;

// Handle item click
class FmItemClickListener implements View.OnClickListener {

	final PicListFragment_fm fragment;

	FmItemClickListener(PicListFragment_fm fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The index is stored under the R.id.text key, not the plain tag. It must be an
		// Integer within items.
		int index = (Integer) v.getTag(R.id.text);
		Listitem listItem = (Listitem) fragment.items.get(index);
		Intent it = new Intent();
		it.setClass(fragment.activity, FengmianListActivity.class);
		it.putExtra("part_name", fragment.partName);
		it.putExtra("content", listItem);
		fragment.startActivity(it);
	}
}
