/*
 * Background load of the first picture page. Without a network it first calls
 * ContentLoader.loadLocalData, then shows any page the local store holds with message 9, and then
 * asks the server for page 0. A non-empty server result replaces fragment.data, clears every
 * column on the UI thread, resets paging and sends 9 again. A null or empty result sends 10004. A
 * JSON error sends 10004 with its message text; any other error sends 4.
 */
package com.ellavel.nfrwzk.fragment;

import android.os.Message;

import com.ellavel.cache.LocalDataStore;
import com.ellavel.entity.Data;
import com.ellavel.entity.PicItem;
import com.ellavel.app.picture.ContentLoader;
import com.utils.Urls;
import com.utils.Utils;

import org.json.JSONException;

class PicListLoadThread extends Thread {

	final PicListFragment fragment;

	PicListLoadThread(PicListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			if (!Utils.isNetworkAvailable(fragment.context)) {
				ContentLoader.loadLocalData(fragment.type, 3);
			}

			fragment.data = LocalDataStore.getLocalList("listitempic", fragment.type, fragment.page, fragment.pageSize, PicItem.class);
			// Local items are shown at once, so the list is not blank while the server call runs.
			if (fragment.data != null && fragment.data.list != null && fragment.data.list.size() > 0)
				fragment.handler.sendEmptyMessage(9);

			// Always requests page 0, whatever page holds. A non-empty server list resets
			// paging below.
			Data data = PicListFragment.loadPage(Urls.draw_list, fragment.type, 0, fragment.pageSize, true);

			// Got no data
			if (data == null) {
				fragment.handler.sendEmptyMessage(10004);
				return;
			}

			// Loaded good data set
			if (data.list != null && data.list.size() > 0) {
				fragment.data = data;
				// Clear views
				for (int i = 0; i < fragment.columnCount; i++)
					fragment.handler.post(new RemoveRowsRunnable(this, i));
				// Reset together with page, so the new server data counts as page 0.
				fragment.itemCounter = 0;
				fragment.page = 0; // Data set new
				fragment.handler.sendEmptyMessage(9);
				return;
			}

			// Got an empty list
			fragment.handler.sendEmptyMessage(10004);
		} catch (Exception e) {
			if (e instanceof JSONException) {
				Message message = new Message();
				message.what = 10004;
				message.obj = e.getMessage();
				fragment.handler.sendMessage(message);
			} else
				fragment.handler.sendEmptyMessage(4);
			e.printStackTrace();
		}
	}
}
