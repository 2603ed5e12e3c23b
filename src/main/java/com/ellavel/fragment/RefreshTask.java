/*
 * Pull-to-refresh reload. The background step resets page to 0 and fetches page 0 remotely with
 * caching on. If rows arrive for the part that is still selected, it clears the adapter, so that
 * update builds a new one instead of appending, and posts message 1. onPostExecute then ends the
 * list's refresh state and calls onRefreshDone.
 */
package com.ellavel.fragment;

import android.os.AsyncTask;

import com.ellavel.view.PullToRefreshListView;
import com.utils.Urls;

import org.json.JSONException;

public class RefreshTask extends AsyncTask{
	final ListFragment owner;
	public RefreshTask(ListFragment fragment) {
		owner = fragment;
	}
	protected void onRefreshComplete(String[] result) {
		((PullToRefreshListView)owner.listView).onRefreshComplete(owner.currentKey);
		owner.onRefreshDone();
		super.onPostExecute(result);
	}
	protected String[] loadInBackground(Void... params) {
		String lastkey = owner.currentKey;
		owner.onLoadStart();
		try {
			owner.page = 0;
			owner.canRefresh = true;
			owner.data = owner.loadRemoteData(Urls.list_url, owner.currentKey, 0, owner.pageSize,true,owner.partType);
			if(owner.data!=null && owner.data.list!=null && owner.data.list.size()>0){
				if(!owner.currentKey.equals(lastkey)){
					return new String[0] ;
				}
				owner.adapter = null;
				owner.handler.sendEmptyMessage(1);
			}
			owner.onDataReceived(owner.data);
		} catch (Exception e) {
			// A JSONException maps to 10004 and any other failure to 4; the task still returns
			// normally, so onRefreshComplete runs.
			e.printStackTrace();
			if(e instanceof JSONException){
				owner.handler.sendEmptyMessage(10004);
			}else{
				owner.handler.sendEmptyMessage(4);
			}
		}
		return new String[0] ;
	}
	@Override
	protected Object doInBackground(Object... params) {
		return this.loadInBackground();
	}
	@Override
	protected void onPostExecute(Object result) {
		this.onRefreshComplete((String[])result);
	}
}
