/*
 * Fetches the next page on a worker thread after a listener has raised currentPage and set
 * loading. The cache is read first, and the network is used only when the cached page is missing
 * or short. New items are appended to the fragment's data list and message 1 redraws. Footer
 * changes and the final end text are posted to the handler.
 */
package com.ellavel.nfrwzk.fragment;

import com.ellavel.cache.LocalDataStore;
import com.ellavel.entity.Data;
import com.utils.Urls;
import com.utils.Utils;

import org.json.JSONException;

//加载更多
class LoadMoreThread extends Thread {

	final ListFragment_tpgs fragment;

	LoadMoreThread(ListFragment_tpgs listFragment_tpgs) {
		fragment = listFragment_tpgs;
	}

	public void run() {
		try {
			Data data = LocalDataStore.getArticleList(fragment.type,
					fragment.currentPage, fragment.pageSize);
			// A short cached page, for example 6 of 10, may be incomplete, so the network is tried
			// when it is available.
			if ((data == null || data.list.size() < fragment.pageSize)) {
				if (Utils.isNetworkAvailable(fragment.getActivity())) {
					data = ListFragment_tpgs.fetchData(Urls.list_url, fragment.type,
							fragment.currentPage, fragment.pageSize, false);
				}
			}
			if (data != null && data.list != null && data.list.size() > 0) {
				if (data.list.size() < fragment.pageSize) {
					fragment.handler.post(new HideLoadMoreFooterRunnable(this));
				}
				fragment.data.list.addAll(data.list);
				fragment.handler.sendEmptyMessage(1);
			} else {
				fragment.handler.post(new HideFooterOnEmptyRunnable(this));
			}
			// loading is cleared on success here and on failure in the catch, so the next scroll
			// or tap can load again.
			fragment.loading = false;
		} catch (Exception e) {
			fragment.loading = false;
			// currentPage steps back so the same page is requested next time.
			fragment.currentPage--;
			if (e instanceof JSONException) {
				fragment.handler.sendEmptyMessage(10006);
			} else {
				fragment.handler.sendEmptyMessage(4);
			}
			e.printStackTrace();
		}
		fragment.handler.post(new ShowLoadEndRunnable(this));
	}
}
