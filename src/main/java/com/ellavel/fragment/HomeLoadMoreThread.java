package com.ellavel.fragment;

import com.utils.Urls;

import org.json.JSONException;

/**
 * Fetches the current page with the flag set to false. Data sends message 1, an empty result sends
 * 9, and errors send 10006 or 4.
 */
class HomeLoadMoreThread extends Thread {

	final HomeGalleryFragment outerFragment;

	HomeLoadMoreThread(final HomeGalleryFragment outerFragment) {
		this.outerFragment = outerFragment;
	}

	@Override
	public void run() {
		try {
			outerFragment.pageData = outerFragment.loadRemoteItems(Urls.home, outerFragment.page, outerFragment.pageSize,
				false, outerFragment.adOffset);
			if (outerFragment.pageData != null && outerFragment.pageData.list != null
					&& outerFragment.pageData.list.size() > 0) {
				outerFragment.nextData = null;
				outerFragment.handler.sendEmptyMessage(1);
			} else {
				outerFragment.handler.sendEmptyMessage(9);
			}
			// page advances after data or an empty result, but not when an exception is thrown.
			outerFragment.page++;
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
