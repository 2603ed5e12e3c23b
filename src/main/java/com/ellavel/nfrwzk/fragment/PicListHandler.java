/*
 * Main-thread handler that applies loader results to the picture fragment. Codes 999 and 9 take
 * data.list as items, set the footer and refill the columns; 999 first rebuilds the columns after
 * a refresh. Code 1 refills after a page is appended. Code 10004 reports no data, 10006 a JSON
 * failure on a later page, and 4 a network failure. After every message it sizes the list by
 * whether any items exist.
 */
package com.ellavel.nfrwzk.fragment;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ellavel.nfrwzk.R;
import com.utils.Utils;
import com.utils.cache.PerfHelper;

import java.util.ArrayList;

class PicListHandler extends Handler {

	final PicListFragment fragment;

	PicListHandler(PicListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.emptyView.setVisibility(View.GONE);
		switch (msg.what) {
		case 999:
			fragment.columnsContainer.removeAllViews();
			fragment.columns = new ArrayList<LinearLayout>();
			fragment.createColumns();
			// items now refers to the same list object as data.list, so later appends to data.list
			// show up in items.
			fragment.items = fragment.data.list;
			// A short page means nothing more to load. For example, pageSize 10 with 7 items hides
			// the footer.
			if (fragment.data.list.size() < fragment.pageSize)
				fragment.footerLayout.setVisibility(View.GONE);
			else
				fragment.footerLayout.setVisibility(View.VISIBLE);
			fragment.fillColumns(fragment.page, fragment.pageSize);
			break;
		case 9:
			fragment.footerContent.setVisibility(View.VISIBLE);
			fragment.items = fragment.data.list;
			if (fragment.data.list.size() < fragment.pageSize)
				fragment.footerLayout.setVisibility(View.GONE);
			else
				fragment.footerLayout.setVisibility(View.VISIBLE);
			fragment.fillColumns(fragment.page, fragment.pageSize);
			break;
		case 10004:
			// The toast shows only when nothing is on screen yet, so a failed reload leaves an
			// existing list without a message.
			if (fragment.items == null || fragment.items.size() <= 0) {
				// Show the message from the exception, if any
				if (msg.obj != null)
					Utils.showToast(msg.obj.toString());
				else
					Utils.showToast(R.string.nodata);
			}
			fragment.handler.post(new HideFooterRunnable(this));
			break;
		case 10006: // on JSON exception
			fragment.handler.post(new HideFooterRunnable(this));
			break;
		case 4:
			Utils.showToast(R.string.network_exception);
			break;
		case 1:
			fragment.footerContent.setVisibility(View.VISIBLE);
			fragment.items = fragment.data.list;
			fragment.fillColumns(fragment.page, fragment.pageSize);
			break;
		default:
			break;
		}

		if (fragment.items == null || fragment.items.size() <= 0) {
			fragment.footerContent.setVisibility(View.GONE);
			// With no items the list takes the stored screen width and the screen height less 210.
			fragment.listView.setLayoutParams(new RelativeLayout.LayoutParams(PerfHelper.getIntData(PerfHelper.phone_w), PerfHelper.getIntData(PerfHelper.phone_h) - 210));
		} else {
			fragment.footerContent.setVisibility(View.VISIBLE);
			fragment.listView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		}
	}
}
