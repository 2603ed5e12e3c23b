package com.ellavel.nfrwzk.ui;

import com.ellavel.entity.Data;
import com.ellavel.app.picture.ContentLoader;
import com.ellavel.nfrwzk.R;
import com.utils.cache.PerfHelper;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Loads the next page into nextPage and appends it to mComments.
 */
class LoadMoreCommentsTask implements Runnable
{
	final CommentListActivity activity;

	LoadMoreCommentsTask( CommentListActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{

		try {
			Data data = ContentLoader
					.parseComments(
							this.activity.isMyComment ? this.activity
									.getResources().getString(R.string.main_url)
									+ "/api_v2.php?action=mycommentlist&id="
									+ PerfHelper.getStringData("set_user")
									+ "&offset="
									+ this.activity.mPageIndex
									* this.activity.mPageTimesCount + "&count="
									+ this.activity.mPageTimesCount
									+ "&ordertype=1"
									: this.activity.getResources().getString(
											R.string.main_url)
											+ "/api_v2.php?action=commentlist&id="
											+ this.activity.mId + "&offset="
											+ this.activity.mPageIndex
											* this.activity.mPageTimesCount
											+ "&count="
											+ this.activity.mPageTimesCount
											+ "&ordertype=1");

			if (data != null && data.list != null) {
				this.activity.nextPage = (ArrayList) data.list;
			}
			// An empty page means no more comments: loading ends and the footer goes.
			if (this.activity.nextPage.isEmpty()) {
				this.activity.isLoading = false;
				this.activity.mContext.runOnUiThread(new ListFooterUpdater(this));
				this.activity.mHandler.sendEmptyMessage(2);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// isLoading is cleared on failure, after an empty page and after a non-empty one.
			this.activity.isLoading = false;
			if (e instanceof JSONException) {
				this.activity.mHandler.sendEmptyMessage(10004);
			} else {
				this.activity.mHandler.sendEmptyMessage(4);
			}
		}

		// The page index advances only when rows arrive. 2 marks a page shorter than
		// mPageTimesCount, 6 a full one.
		if (this.activity.nextPage != null && this.activity.nextPage.size() > 0) {
			// The longer list reaches mComments on the UI thread, with message 1.
			ArrayList comments = new ArrayList(this.activity.mComments);
			comments.addAll(this.activity.nextPage);
			this.activity.mPageIndex++;
			this.activity.isLoading = false;

			this.activity.mHandler.obtainMessage(1, comments).sendToTarget();

			// Footer views must be changed on the UI thread, hence runOnUiThread.
			this.activity.mContext.runOnUiThread(new ListFooterUpdater(this));

			if (this.activity.nextPage.size() < this.activity.mPageTimesCount) {
				this.activity.mHandler.sendEmptyMessage(2);
			} else {
				this.activity.mHandler.sendEmptyMessage(6);
			}
		}
	}
}
