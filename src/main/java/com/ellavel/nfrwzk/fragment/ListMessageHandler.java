/*
 * Applies load results to the fragment's views on the handler's thread, keyed by the message codes
 * sent by the load threads and RefreshTask. Code 999 rebuilds the columns after a refresh, 9 and 1
 * draw the current data, 4 and 10004 report errors, and 10006 hides the footer. After the switch,
 * the list view fills its parent when there are items and otherwise gets a box sized from the
 * stored screen size.
 */
package com.ellavel.nfrwzk.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.ellavel.nfrwzk.R;
import com.utils.Utils;
import com.utils.cache.PerfHelper;

import java.util.ArrayList;

//消息处理回调函数
class ListMessageHandler extends Handler {

	final ListFragment_tpgs fragment;

	ListMessageHandler(ListFragment_tpgs listFragment_tpgs) {
		fragment = listFragment_tpgs;
	}

	@Override
	public void handleMessage(Message msg) {
		// Any message ends a load, so the loading view is hidden before the switch.
		fragment.loadingView.setVisibility(View.GONE);

		switch (msg.what) {
		case 999:
			fragment.container.removeAllViews();
			fragment.columns = new ArrayList<>();
			fragment.createColumns();
			fragment.items = fragment.data.list;
			// A page shorter than pageSize means nothing more is left to load. For example, 7
			// items with pageSize 10 hides the footer.
			if (fragment.data.list.size() < fragment.pageSize) {
				fragment.footer_content.setVisibility(View.GONE);
			} else {
				fragment.footer_content.setVisibility(View.VISIBLE);
			}
			fragment.loadPage(fragment.currentPage, fragment.pageSize);
			break;
		case 9:
			fragment.listEmptyView.setVisibility(View.VISIBLE);
			fragment.items = fragment.data.list;
			if (fragment.data.list.size() < fragment.pageSize) {
				fragment.footer_content.setVisibility(View.GONE);
			} else {
				fragment.footer_content.setVisibility(View.VISIBLE);
			}
			fragment.loadPage(fragment.currentPage, fragment.pageSize);
			break;
		// Code 1 comes from LoadMoreThread after it appended to data.list, so the footer is left
		// as that thread's runnables set it.
		case 1:
			fragment.listEmptyView.setVisibility(View.VISIBLE);
			fragment.items = fragment.data.list;
			fragment.loadPage(fragment.currentPage, fragment.pageSize);
			break;
		case 4:
			Utils.showToast(R.string.network_error);
			break;
		case 10006:
			fragment.handler.post(new HideListFooterRunnable(this));
			break;
		case 10004: // 数据读取失败
			// The error toast is shown only when nothing is on screen yet. With items already
			// loaded, a failure only hides the footer.
			if (fragment.items == null || fragment.items.size() <= 0) {
				if (msg.obj != null) {
					Utils.showToast(msg.obj.toString());
				} else {
					Utils.showToast(R.string.json_error);
				}
			}
			fragment.handler.post(new HideListFooterRunnable(this));
		}

		if (fragment.items != null && fragment.items.size() > 0) {
			fragment.listEmptyView.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT,
					RelativeLayout.LayoutParams.FILL_PARENT);
			fragment.listView.setLayoutParams(layoutparams);
		} else {
			fragment.listEmptyView.setVisibility(View.GONE);
			// With no items, the list is sized to the stored phone width and the phone height
			// minus 210.
			RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(
					PerfHelper.getIntData(PerfHelper.phone_w),
					PerfHelper.getIntData(PerfHelper.phone_h) - 210);
			fragment.listView.setLayoutParams(layoutparams);
		}
	}
}
