/*
 * Loads the next home list page in the background. It posts 1 when the page has items and 9 when
 * it is empty. On failure it posts 10006 for JSON errors and 4 for anything else.
 */
package com.ellavel.fragment;

import com.utils.Urls;

import org.json.JSONException;

class HomeLoadMoreThread extends Thread {

	final HomeGalleryFragment outerFragment;

	HomeLoadMoreThread(final HomeGalleryFragment outerFragment) {
		this.outerFragment = outerFragment;
	}

	@Override
	public void run() {
		try {
			outerFragment.data = outerFragment.loadPage(Urls.home, outerFragment.pageIndex, outerFragment.pageSize,
				false, outerFragment.adOffset);
			if (outerFragment.data != null && outerFragment.data.list != null
					&& outerFragment.data.list.size() > 0) {
				outerFragment.nextData = null;
				outerFragment.handler.sendEmptyMessage(1);
			} else {
				outerFragment.handler.sendEmptyMessage(9);
			}
			// pageIndex advances after an empty page too, but not when the load throws.
			outerFragment.pageIndex++;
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
