/*
 * Reloads the home list from the first page in the background. It clears nextData, resets
 * pageIndex, fetches ads and page 0, puts the ads in front and posts message 1. Failures post
 * 10006 for JSON errors and 4 for anything else.
 */
package com.ellavel.fragment;

import com.ellavel.ad.AdManager;
import com.utils.Urls;

import java.util.ArrayList;

import org.json.JSONException;

class HomeRefreshThread extends Thread {

	final HomeGalleryFragment outerFragment;

	HomeRefreshThread(final HomeGalleryFragment outerFragment) {
		this.outerFragment = outerFragment;
	}

	@Override
	public void run() {
		try {
			outerFragment.nextData = null;
			outerFragment.pageIndex = 0;
			ArrayList adlist = AdManager.fetchAdList();
			outerFragment.data = outerFragment.loadPage(Urls.home, outerFragment.pageIndex, outerFragment.pageSize,
				true, outerFragment.adOffset);

			if (outerFragment.data != null && outerFragment.data.list != null
					&& outerFragment.data.list.size() > 0) {
				if (adlist != null) {
					// The new ad count replaces adOffset only after the page request, which used
					// the previous offset.
					outerFragment.adOffset = adlist.size();
					outerFragment.data.list.addAll(0, adlist);
				}
				outerFragment.handler.sendEmptyMessage(1);
				// An empty first page leaves pageIndex at 0 and posts nothing.
				outerFragment.pageIndex++;
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof JSONException) {
				outerFragment.handler.sendEmptyMessage(10006);
			} else {
				outerFragment.handler.sendEmptyMessage(4);
			}
		}
	}
}
