package com.ellavel.nfrwzk.fragment;

import android.content.Intent;
import android.view.View;

import com.ellavel.app.ShareApplication;
import com.ellavel.nfrwzk.ui.ImageDetailActivity;

import java.io.Serializable;

// Handle item click
class PicItemClickListener implements View.OnClickListener {

	final PicListFragment fragment;

	PicItemClickListener(PicListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {

		// The detail screen gets the whole list through the application and the clicked item and
		// its index as extras. The view tag must be an Integer index into items.
		ShareApplication.itemList = fragment.items;
		Intent it = new Intent();
		it.putExtra("type", fragment.type);
		it.putExtra("content", (Serializable) fragment.items.get((Integer) view.getTag()));
		it.putExtra("current_index", (Integer) view.getTag());
		it.setClass(fragment.context, ImageDetailActivity.class);
		fragment.context.startActivity(it);
	}
}
