/*
 * Pull-to-refresh task. fetchList runs in the background: it resets paging, loads page 0 from the
 * server and sends 999 so the handler rebuilds the columns. onRefreshDone then runs on the UI
 * thread, clears loading and ends the refresh animation. If the fragment's type changes during the
 * request, the result is dropped and no message is sent.
 */
package com.ellavel.nfrwzk.fragment;

import android.os.AsyncTask;

import com.ellavel.view.PullToRefreshListView;
import com.utils.Urls;

import org.json.JSONException;

public class PicListRefreshTask extends AsyncTask<Void, Void, String[]> {

	final PicListFragment fragment;

	public PicListRefreshTask(PicListFragment fragment) {
		this.fragment = fragment;
	}

	protected void onRefreshDone(String[] result) {
		fragment.loading = false;
		((PullToRefreshListView) fragment.listView).onRefreshComplete(fragment.type);
		super.onPostExecute(result);
	}

	protected String[] fetchList(Void... params) {
		// Type before the request, compared after it to detect a switch while the request ran.
		String old = fragment.type;

		try {
			// Set request
			fragment.page = 0;
			fragment.itemCounter = 0;
			fragment.loading = true;

			// Load latest items from the server
			fragment.data = PicListFragment.loadPage(Urls.draw_list, fragment.type, fragment.page, fragment.pageSize, true);
			if (fragment.data != null && fragment.data.list != null && fragment.data.list.size() > 0) {
				// Drop the result if the type changed meanwhile
				if (!fragment.type.equals(old))
					return new String[0];
				// Drop the adapter and update view
				fragment.adapter = null;
			}
			// Also sent when the server returns no items, so the columns are still rebuilt.
			fragment.handler.sendEmptyMessage(999);
		} catch (Exception ex) {
			ex.printStackTrace();
			if (ex instanceof JSONException)
				fragment.handler.sendEmptyMessage(10004);
			else
				fragment.handler.sendEmptyMessage(4);
		}
		return new String[0];
	}

	@Override
	protected String[] doInBackground(Void... params) {
		return fetchList(params);
	}

	@Override
	protected void onPostExecute(String[] result) {
		onRefreshDone(result);
	}

}
