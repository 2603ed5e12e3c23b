/*
 * Base settings screen showing one ListView whose MenuAdapter wraps the data table. onCreate hides
 * the title, sets the layout and loads preferences. It then calls initdata, findview and
 * afterCreate in that order, so a subclass must fill data in initdata before findview builds the
 * adapter. onResume refreshes the adapter whenever the screen returns.
 */
package com.ellavel.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.ellavel.DrawableResIds;
import com.ellavel.LayoutIds;
import com.ellavel.ViewIds;
import com.ellavel.setting.MenuAdapter;
import com.utils.cache.PerfHelper;

public class AbsSettingActivity extends Activity {
	public ListView listView = null;
	public Object[][] data = null;
	public MenuAdapter adapter = null;

	public void initdata() {
	}

	/**
	 * Needs data already set by initdata, since the adapter is built over that array and bound to
	 * the list here.
	 */
	public void findview() {
		listView = (ListView) findViewById(ViewIds.set_main_ListView);
		adapter = new MenuAdapter(this, data, listView);
		listView.setAdapter(adapter);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.set_main_activity);
		PerfHelper.getPerferences(this);
		initdata();
		findview();
		afterCreate();
	}

	private void afterCreate() {
	}

	@Override
	protected void onResume() {
		int textsize = DrawableResIds.setting_textsize_logo;
		for (int i = 0; i < data.length; i++) {
			try {
				Integer.parseInt(data[i][0].toString());
			} catch (Exception e) {
			}
		}
		// The adapter stays null until findview has run, so the refresh is skipped in that case.
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
		super.onResume();
	}

}
