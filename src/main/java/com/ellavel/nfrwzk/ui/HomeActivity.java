package com.ellavel.nfrwzk.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ellavel.app.ShareApplication;
import com.ellavel.entity.Listitem;
import com.ellavel.entity.PicItem;
import com.ellavel.nfrwzk.R;
import com.ellavel.ui.AbsHomeActivity;

import java.util.List;

/**
 * 首页
 * 
 */
public class HomeActivity extends AbsHomeActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void dothings(View v) {
		// Every button opens MainActivity. init_part is 0 to 4 for cmn, pic, fm, set and help in
		// that order.
		int id = v.getId();
		if (id == R.id.btn_cmn) {
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			intent.putExtra("init_part", 0);
			startActivity(intent);
		} else if (id == R.id.btn_pic) {
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			intent.putExtra("init_part", 1);
			startActivity(intent);
		} else if (id == R.id.btn_fm) {

			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			intent.putExtra("init_part", 2);
			startActivity(intent);
		} else if (id == R.id.btn_set) {

			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			intent.putExtra("init_part", 3);
			startActivity(intent);
		} else if (id == R.id.btn_help) {

			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			intent.putExtra("init_part", 4);
			startActivity(intent);
		}

	}

	@Override
	public void itemClick(Listitem item, int position, List il) {
		Intent intent = new Intent();
		// sugfrom 0 opens an article and passes the list through the static tempList instead of
		// the intent. sugfrom 1 opens the image viewer with a PicItem carrying title, icon and nid,
		// and passes the list through the static itemList.
		switch (item.sugfrom) {
		case 0:
			ShareApplication.tempList = il;
			intent.setClass(this, ArticleActivity.class);
			intent.putExtra("current_index", position);
			intent.putExtra("item", item);
			break;
		case 1:
			PicItem pic = new PicItem();
			pic.title = item.title;
			pic.icon = item.icon;
			pic.nid = item.nid;
			intent.setClass(this, ImageDetailActivity.class);
			intent.putExtra("current_index", position);
			intent.putExtra("content", pic);
			ShareApplication.itemList = il;
			break;
		default:
			// No screen shows other kinds; an intent without a target would not resolve.
			return;
		}
		startActivity(intent);
	}

}
