/*
 * Loads the current tab's list in the background, first from cached data for a quick display and
 * then from the remote source. Results are signalled to the fragment's handler. A remote result is
 * dropped when the tab key changed while it was loading.
 */
package com.ellavel.fragment;

import com.ellavel.setting.AbsFavoritesActivity;
import com.utils.Urls;

import org.json.JSONException;

class ListLoadThread extends Thread {

	String lastRequestKey;
	final ListFragment outerFragment;

	ListLoadThread(final ListFragment outerFragment) {
		this.outerFragment = outerFragment;
	}

	@Override
	public void run() {
		// The key is captured at the start so that a tab switch during the remote request can be
		// detected.
		lastRequestKey = outerFragment.currentKey;
		try {
			outerFragment.data = outerFragment.loadCachedData(outerFragment.currentKey, 0, outerFragment.pageSize);
			if (outerFragment.data != null && outerFragment.data.list != null && outerFragment.data.list.size() > 0) {
				outerFragment.clearAdapterData();
				outerFragment.handler.sendEmptyMessage(1);
			} else if (outerFragment.partType.startsWith(AbsFavoritesActivity.FLAG)) {
				outerFragment.handler.post(new AdapterNotifyRunnable(this));
			}
			outerFragment.data = outerFragment.loadRemoteData(Urls.list_url, outerFragment.currentKey, 0, outerFragment.pageSize,
				true, outerFragment.partType);

			if (outerFragment.data != null) {
				if (outerFragment.data == null || outerFragment.data.list == null || outerFragment.data.list.size() <= 0) {
					outerFragment.handler.sendEmptyMessage(0);
				} else {
					// If currentKey changed during the request, for example from "a" to "b", the
					// thread returns before onDataReceived. The newer load is then left to fill
					// the list.
					if (!outerFragment.currentKey.equals(lastRequestKey)) {
						// this request is invalid
						return;
					}
					outerFragment.adapter = null;
					outerFragment.handler.sendEmptyMessage(1);
				}
			}

			// Also reached with null data; only the key-change return above skips this call.
			outerFragment.onDataReceived(outerFragment.data);

		} catch (Exception e) {
			outerFragment.onLoadError(e);
			e.printStackTrace();
			// JSON errors post 10004, which shows the no-data toast; other errors post 4 for the
			// network-error prompt.
			if (e instanceof JSONException) {
				outerFragment.handler.sendEmptyMessage(10004);
			} else {
				outerFragment.handler.sendEmptyMessage(4);
			}
		}
	}
}
