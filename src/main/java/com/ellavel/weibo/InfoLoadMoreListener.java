/*
 * Handles the footer's load-more click. Without a network it shows a toast; otherwise it shows the
 * progress bar and loading text, then calls fillListViewFromSina to fetch more items.
 */
package com.ellavel.weibo;

import android.view.View;

import com.ellavel.R;
import com.utils.Utils;

class InfoLoadMoreListener implements View.OnClickListener {
    final WeiboInfoActivity infoActivity;

    InfoLoadMoreListener(WeiboInfoActivity activity) {
        infoActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!Utils.isNetworkAvailable(infoActivity)) {
            Utils.showToast(R.string.network_error);
        } else {
            // The progress UI is set before the fetch call, so it is already visible while that
            // call runs.
            infoActivity.footer_pb.setVisibility(View.VISIBLE);
            infoActivity.footer_text.setText(infoActivity.getResources().getString(R.string.loading));
            infoActivity.fillListViewFromSina();
        }
    }

}
