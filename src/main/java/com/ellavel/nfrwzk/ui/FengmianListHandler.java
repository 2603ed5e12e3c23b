package com.ellavel.nfrwzk.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class FengmianListHandler extends Handler {
	final FengmianListActivity activity;

	FengmianListHandler(FengmianListActivity fla) {
		activity = fla;
	}

	public void handleMessage(Message msg) {
		// Loading is hidden for every message. Only what 1 builds a new adapter from data.list.
		activity.loading.setVisibility(View.GONE);
		if (msg.what == 1) {
			activity.list_adapter = new FengmianListAdapter(activity, activity.context, activity.data.list);
			activity.listview.setAdapter(activity.list_adapter);
		}
	}
}
