package com.ellavel.nfrwzk.fragment;

import com.ellavel.cache.LocalDataStore;
import com.ellavel.entity.Data;
import com.ellavel.entity.PicItem;
import com.utils.Urls;
import com.utils.Utils;

import org.json.JSONException;

// Thread that loads the next page
class PicListMoreThread extends Thread {

	final PicListFragment fragment;

	PicListMoreThread(PicListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			// Load the page from the local store
			Data data = LocalDataStore.getLocalList("listitempic", fragment.type, fragment.page, fragment.pageSize, PicItem.class);
			// Fetch from the server when the local page is short and the network is available
			if (data == null || data.list.size() < fragment.pageSize) {
				if (Utils.isNetworkAvailable(fragment.getActivity()))
					data = PicListFragment.loadPage(Urls.draw_list, fragment.type, fragment.page, fragment.pageSize, false);
			}
			if (data != null && data.list != null && data.list.size() > 0) {
				// If loaded list less than requested list then last list loaded
				if (data.list.size() < fragment.pageSize)
					fragment.handler.post(new HideLoadingBarRunnable(this));

				// Append items
				fragment.data.list.addAll(data.list);
				// Update view
				fragment.handler.sendEmptyMessage(1);
			} else
				fragment.handler.post(new HideLoadingBarOnEmptyRunnable(this));

			// Cleared so the scroll and button listeners can request again.
			fragment.loading = false;
		} catch (Exception e) {
			fragment.loading = false;
			// Undoes the listener's increment, so the same page is requested next time.
			fragment.page--;
			if (e instanceof JSONException) {
				fragment.handler.sendEmptyMessage(10006);
			} else {
				fragment.handler.sendEmptyMessage(4);
			}
			e.printStackTrace();
		}
		// Reset the footer
		fragment.handler.post(new ShowEndOfListRunnable(this));
	}
}
