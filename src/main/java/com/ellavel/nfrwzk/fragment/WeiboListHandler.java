/*
 * Main-thread handler for the weibo list. It always hides the loading view first, then acts on the
 * code. Code 4 is a network error, 2 marks the end of the list and removes the footer, and 6 puts
 * the footer back. Code 10004 means no data, IMAGE_LOADED puts a downloaded image on the view
 * tagged with its url, and 1 calls update.
 */
package com.ellavel.nfrwzk.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.ellavel.entity.DataTransport;
import com.ellavel.nfrwzk.R;
import com.utils.Utils;
import com.utils.cache.ImageLoadUtils;

class WeiboListHandler extends Handler {

	final WeiboListFragment fragment;

	WeiboListHandler(WeiboListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.loadingView.setVisibility(View.GONE);
		switch (msg.what) {
		case 4:
			Utils.showToast(R.string.network_exception);
			fragment.showLoadingText();
			break;
		case 2:
			// End of list
			if (fragment.listView != null && fragment.footerView != null && fragment.listView.getFooterViewsCount() > 0)
				fragment.listView.removeFooterView(fragment.footerView);
			fragment.showLoadingText();
			break;
		case 6:
			// Restore the footer
			if (fragment.listView != null && fragment.footerView != null && fragment.listView.getFooterViewsCount() == 0)
				fragment.listView.addFooterView(fragment.footerView);
			break;
		case 10004:
			Utils.showToast(fragment.noDataResId);
			fragment.showLoadingText();
			break;
		case ImageLoadUtils.IMAGE_LOADED:
			DataTransport dto = (DataTransport) msg.obj;
			// Image views are tagged with their url, so a row that has scrolled away returns null
			// and the image is skipped.
			View found = fragment.listView.findViewWithTag(dto.url);
			if (found != null) {
				((ImageView) found).setImageDrawable(dto.bit);
				found.setVisibility(View.VISIBLE);
				if (fragment.adapter != null)
					fragment.adapter.notifyDataSetChanged();
			}
			break;
		case 1:
			fragment.update();
			break;
		default:
			break;
		}
	}
}
