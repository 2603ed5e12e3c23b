/*
 * Loads the current item's picture list off the main thread into the shared static pics. It posts
 * 1 on success, 10004 for a null result or a JSON error, and 4 for any other exception.
 */
package com.ellavel.ui;

import org.json.JSONException;

class PicsLoadThread extends Thread {
	final AbsImageDetailActivity activity;
	PicsLoadThread(AbsImageDetailActivity absImageDetailActivity){
		this.activity=absImageDetailActivity;
	}
	@Override
	public void run() {
		try {
			// A null result replaces any earlier list, while an exception leaves the earlier list
			// in place.
			AbsImageDetailActivity.pics = activity.getDataFromNet(activity.current_item.nid);
			if (AbsImageDetailActivity.pics != null) {
				activity.handler.sendEmptyMessage(1);
			} else {
				activity.handler.sendEmptyMessage(10004);
			}
		} catch (Exception e) {
			if (e instanceof JSONException) {
				activity.handler.sendEmptyMessage(10004); 
			} else {

				activity.handler.sendEmptyMessage(4);
			}
			e.printStackTrace();
		}
	}
}
