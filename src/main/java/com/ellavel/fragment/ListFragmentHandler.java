/*
 * Applies background load results to the list fragment on the handler's thread. Every message
 * first hides the loading view. The message code then selects one action: a list update, removing
 * or adding the footer, network-error handling, no-data handling, or placing a fetched image into
 * the view tagged with its URL.
 */
package com.ellavel.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.ellavel.StringIds;
import com.ellavel.entity.DataTransport;
import com.utils.Utils;
import com.utils.cache.ImageLoadUtils;

class ListFragmentHandler extends Handler {

	final ListFragment outerFragment;

	ListFragmentHandler(final ListFragment outerFragment) {
		this.outerFragment = outerFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Hidden for every code; the network-error branch below may show it again as the retry
		// prompt.
		outerFragment.loadingView.setVisibility(View.GONE);
		DataTransport dt;
		switch (msg.what) {
			case 1 : {
				outerFragment.update();
			}
			break;
			case 2 : {
				// remove footer view
				if (outerFragment.listView != null && outerFragment.footerView != null
						&& outerFragment.listView.getFooterViewsCount() > 0) {
					outerFragment.listView.removeFooterView(outerFragment.footerView);
				}
				outerFragment.showLoadingText();
			}
			break;
			case 4 : {
				Utils.showToast(StringIds.network_error);
				outerFragment.showLoadingText();
				// With nothing listed yet, the loading view stays as the prompt to load again.
				if (outerFragment.adapter == null) {
					outerFragment.loadingView.setVisibility(View.VISIBLE);
					outerFragment.loadingProgress.setVisibility(View.GONE);
					outerFragment.loadingText.setText(StringIds.loadAgain);
					outerFragment.loadingText.setClickable(true);
				}
			}
			break;
			// The footer is added only when none is present and removed only when one is, so
			// repeated messages leave at most one footer.
			case 6 : {
				// add footer view
				if (outerFragment.listView != null && outerFragment.footerView != null
						&& outerFragment.listView.getFooterViewsCount() == 0) {
					outerFragment.listView.addFooterView(outerFragment.footerView);
				}

			}
			break;
			case 10004 : {
				// The no-data toast shows when there is no adapter or the adapter holds no items.
				if (outerFragment.adapter == null || outerFragment.adapter.items.size() == 0)
					Utils.showToast(outerFragment.noDataResId);
				outerFragment.showLoadingText();
			}
			break;
			// The target ImageView is found by a tag equal to the image URL. When no view in the
			// list carries that tag, the loaded image is ignored.
			case ImageLoadUtils.IMAGE_LOADED :
				dt = (DataTransport) msg.obj;
				ImageView iv = (ImageView) outerFragment.listView.findViewWithTag(dt.url);
				if (iv != null) {
					iv.setImageDrawable(dt.bit);
					iv.setVisibility(View.VISIBLE);
					if(outerFragment.adapter != null)
						outerFragment.adapter.notifyDataSetChanged();
				}
				break;
		}
	}
}
