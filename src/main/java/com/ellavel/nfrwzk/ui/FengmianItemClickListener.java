/*
 * Opens ArticleActivity for a tapped cover-list row. It publishes the whole item list through the
 * static ShareApplication.tempList and passes the tapped position, so the article screen can page
 * through its neighbours.
 */
package com.ellavel.nfrwzk.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ellavel.app.ShareApplication;
import com.ellavel.entity.Listitem;

class FengmianItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final FengmianListActivity activity;

	FengmianItemClickListener(FengmianListActivity fla) {
		activity = fla;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list must be stored before the activity starts, since the intent only carries the
		// index into it.
		ShareApplication.tempList = activity.list_adapter.items;
		// The row's tag holds its Listitem, set by the list adapter.
		Listitem listitem = (Listitem) view.getTag();
		Intent intent_list = new Intent();
		intent_list.setClass(activity.context, ArticleActivity.class);
		intent_list.putExtra("fromFengmian", true);
		intent_list.putExtra("current_index", position);
		intent_list.putExtra("part_name", activity.part_name);
		intent_list.putExtra("item", listitem);
		intent_list.putExtra("fengmian", activity.item);
		activity.startActivity(intent_list);
	}
}
