/*
 * Runs the first load of a list on a worker thread. Cached articles are shown first, then page 0
 * is fetched from the network and replaces them. Results reach the fragment's handler as message
 * codes: 9 shows data, 10004 reports empty or unreadable data, and 4 reports other failures.
 */
package com.ellavel.nfrwzk.fragment;

import android.os.Message;

import com.ellavel.cache.LocalDataStore;
import com.ellavel.entity.Data;
import com.ellavel.app.picture.ContentLoader;
import com.utils.Urls;
import com.utils.Utils;

import org.json.JSONException;

class InitialLoadThread extends Thread {

	final ListFragment_tpgs fragment;

	InitialLoadThread(ListFragment_tpgs listFragment_tpgs) {
		fragment = listFragment_tpgs;
	}

	public void run() {
		try {
			if (!Utils.isNetworkAvailable(fragment.context)) {
				// With no network, ContentLoader.loadLocalData runs for this type before the cache
				// is read.
				ContentLoader.loadLocalData(fragment.type, 2);
			}
			fragment.data = LocalDataStore.getArticleList(fragment.type,
					fragment.currentPage, fragment.pageSize);
			if (fragment.data != null && fragment.data.list != null
					&& fragment.data.list.size() > 0) {
				fragment.handler.sendEmptyMessage(9);
			}
			Data data = ListFragment_tpgs.fetchData(Urls.list_url, fragment.type,
					0, fragment.pageSize, true);

			if (data != null) {
				if (data.list != null && data.list.size() > 0) {
					fragment.data = data;
					// The columns are cleared and itemIndex and currentPage are reset before
					// message 9. This way the fresh page 0 is drawn from the start instead of
					// after the cached rows.
					for (int i = 0; i < fragment.columnCount; i++) {
						fragment.handler.post(new ClearPageViewRunnable(this, i));
					}
					fragment.itemIndex = 0;
					fragment.currentPage = 0;
					fragment.handler.sendEmptyMessage(9);
				} else {
					fragment.handler.sendEmptyMessage(10004);
				}
			} else {
				fragment.handler.sendEmptyMessage(10004);
			}
		} catch (Exception e) {
			if (e instanceof JSONException) {
				// The JSONException message travels in obj, so the handler shows it as the toast
				// text instead of the generic one.
				Message message = new Message();
				message.what = 10004;
				message.obj = e.getMessage();
				fragment.handler.sendMessage(message);
			} else {
				fragment.handler.sendEmptyMessage(4);
			}
			e.printStackTrace();
		}
	}

}
