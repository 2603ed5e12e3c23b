/*
 * Fetches the first page of a keyword search on a worker thread and reports the outcome to the
 * fragment and activity through handler messages. The URL is built from the fragment's category,
 * keyword and page size. The keyword is captured before the request, so a result that arrives
 * after the user changed the keyword can be dropped.
 */
package com.ellavel.nfrwzk.function;

import java.net.URLEncoder;

import org.json.JSONException;

import com.ellavel.app.picture.ContentLoader;
import com.ellavel.entity.Data;

class SearchThread extends Thread{
	final NewsSearchActivity.SearchListFragment fragment;
	String lastKeyword;

	SearchThread(NewsSearchActivity.SearchListFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		lastKeyword = fragment.currentKey;
		try {
			// The offset is fixed at 0 because this thread fetches only the first page. URLEncoder
			// percent-encodes the keyword so that spaces and non-ASCII characters fit in the
			// query.
			String url = "http://cms.example/api_v2.php?action=search&ordertype="
					+ fragment.searchActivity.currentCategory
					+ "&keyword="
					+ URLEncoder.encode(fragment.currentKey, "UTF-8") + "&offset=0&count="
					+ fragment.pageSize;
			Data result = ContentLoader.parseSearchResult(url,
					fragment.partType, true);
			if (result != null) {
				if (result.list != null && result.list != null
						&& result.list.size() > 0) {
					// 关键字已变更，丢弃本次结果
					if(!fragment.currentKey.equals(lastKeyword)){
						// A stale result sends no handler message, skips onDataReceived and leaves
						// data, which the newer search's update reads, alone.
						return;
					}
					fragment.data = result;
					fragment.adapter = null;
					fragment.searchActivity.myHandler
							.sendEmptyMessage(0);
					fragment.handler.sendEmptyMessage(1);
				} else {
					// A missing or empty result sends activity message 1, the same message a JSON
					// parse failure sends below.
					fragment.searchActivity.myHandler
					.sendEmptyMessage(1);
				}
			}else{
				fragment.searchActivity.myHandler
				.sendEmptyMessage(1);
			}
			fragment.onDataReceived(result);
		} catch (Exception e) {
			fragment.onLoadError(e);
			e.printStackTrace();
			// A malformed response is handled like no results; any other failure, such as a
			// network error, sends fragment message 4 instead.
			if (e instanceof JSONException) {
				fragment.searchActivity.myHandler
						.sendEmptyMessage(1);
			} else {
				fragment.handler.sendEmptyMessage(4);
			}
		}
	}
}
