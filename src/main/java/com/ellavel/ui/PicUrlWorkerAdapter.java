/*
 * Exposes the shared static pics list to the image worker: size is the list size and each item is
 * Urls.main + icon, e.g. icon "/a.jpg" gives Urls.main + "/a.jpg".
 */
package com.ellavel.ui;

import com.utils.Urls;
import com.utils.cache.ImageWorker.ImageWorkerAdapter;

class PicUrlWorkerAdapter extends ImageWorkerAdapter {

	@Override
	public int getSize() {
		return AbsImageDetailActivity.pics.size();
	}

	@Override
	public Object getItem(int num) {
		String x = AbsImageDetailActivity.pics.get(num).icon;
		return Urls.main + x;
	}

}
