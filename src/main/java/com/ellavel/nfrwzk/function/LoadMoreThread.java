package com.ellavel.nfrwzk.function;

import java.net.URLEncoder;

import org.json.JSONException;

import com.ellavel.app.picture.ContentLoader;
import com.ellavel.entity.Data;

/**
 * Loads the next page: offset = page * pageSize, e.g. page 2 with pageSize 10 asks for items 20 to
 * 29.
 */
class LoadMoreThread extends Thread{
	final NewsSearchActivity.SearchListFragment fragment;
	String lastKeyword;

	LoadMoreThread(NewsSearchActivity.SearchListFragment fragment) {
		this.fragment = fragment;
	}

	public void run() {
		lastKeyword = fragment.currentKey;
		try {
			String url = "http://cms.example/api_v2.php?action=search&ordertype="
					+ fragment.searchActivity.currentCategory
					+ "&keyword="
					+ URLEncoder.encode(fragment.currentKey, "UTF-8") + "&offset="
					+ fragment.page * fragment.pageSize
					+ "&count=" + fragment.pageSize;
			Data result = ContentLoader.parseSearchResult(url,
					fragment.partType, false);
			if (result != null) {
				if (result.list != null && result.list != null
						&& result.list.size() > 0) {
					// 关键字已变更，丢弃本次结果
					if(!fragment.currentKey.equals(lastKeyword)){
						return;
					}
					fragment.data = result;
					fragment.handler.sendEmptyMessage(1);
					// page advances only after a non-empty result for the current key, so a failed
					// load asks for the same offset again.
					fragment.page++;
				} else if (fragment.currentKey.equals(lastKeyword)) {
					// No further hits: the footer goes, as at the end of the list.
					fragment.handler.sendEmptyMessage(2);
				}
			}
			fragment.onDataReceived(result);
		} catch (Exception e) {
			fragment.onLoadError(e);
			e.printStackTrace();
			// JSON errors send list message 2 and other errors send message 4, unlike the
			// first-page search.
			if (e instanceof JSONException) {
				fragment.handler.sendEmptyMessage(2);
			} else {
				fragment.handler.sendEmptyMessage(4);
			}
		}
	}
}
