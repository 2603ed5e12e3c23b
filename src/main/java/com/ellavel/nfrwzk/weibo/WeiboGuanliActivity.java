/*
 * Connects this app's screen to the base weibo management activity: findview looks up the list and
 * loading views, reads uid from the set_user preference, and creates a WeiboBindAdapter with the
 * inherited handler hand. It also sets a close listener on the back button and a no-op listener on
 * the loading view.
 */
package com.ellavel.nfrwzk.weibo;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavel.nfrwzk.R;
import com.utils.cache.PerfHelper;

public class WeiboGuanliActivity extends com.ellavel.weibo.WeiboGuanliActivity {

	@Override
	public void findview() {
		setTitle();
		listView = (ListView) this.findViewById(R.id.listViewBind);
		psloading = this.findViewById(R.id.psloading);
		uid = PerfHelper.getStringData("set_user");
		adapter = new WeiboBindAdapter(this, hand);
		back = (ImageView) this.findViewById(R.id.actiontop_back);
		back.setOnClickListener(new CloseClickListener(this));
		listView.setAdapter(adapter);
		psloading.setOnClickListener(new LoadingClickListener(this));
		((TextView)findViewById(R.id.keyboardText)).setText(R.string.weibo_manage);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
