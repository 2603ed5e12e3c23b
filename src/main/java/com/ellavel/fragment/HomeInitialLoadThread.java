/*
 * Performs the home fragment's first load off the UI thread. It posts message 1 as soon as a
 * non-empty gallery page arrives. It then fetches ads and the first home list page, puts the ads
 * in front of the page items and posts 1 again. JSON failures post 10006 and any other failure
 * posts 4.
 */
package com.ellavel.fragment;

import com.ellavel.ad.AdManager;
import com.utils.Urls;

import java.util.ArrayList;

import org.json.JSONException;

class HomeInitialLoadThread extends Thread {

	final HomeGalleryFragment outerFragment;

	HomeInitialLoadThread(final HomeGalleryFragment outerFragment) {
		this.outerFragment = outerFragment;
	}

	@Override
	public void run() {
		try {
			outerFragment.pageIndex = 0;
			outerFragment.data = outerFragment.loadGalleryPage(outerFragment.pageIndex, outerFragment.pageSize);
			if (outerFragment.data != null && outerFragment.data.list != null
					&& outerFragment.data.list.size() > 0) {
				outerFragment.handler.sendEmptyMessage(1);
			}

			// Ads are fetched before the page request, which still uses the previous adOffset.
			ArrayList adlist = AdManager.fetchAdList();
			// 加载远程数据
			outerFragment.data = outerFragment.loadPage(Urls.home, outerFragment.pageIndex, outerFragment.pageSize,
				true, outerFragment.adOffset);

			if (outerFragment.data != null && outerFragment.data.list != null
					&& outerFragment.data.list.size() > 0) {
				if (adlist != null) {
					// The ad count becomes the offset for later pages. With 2 ads and a 10-item
					// page, the list holds 12 entries with the ads at positions 0 and 1.
					outerFragment.adOffset = adlist.size();
					outerFragment.data.list.addAll(0, adlist);
				}
				outerFragment.handler.sendEmptyMessage(1);
				// pageIndex advances only after a non-empty page.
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
