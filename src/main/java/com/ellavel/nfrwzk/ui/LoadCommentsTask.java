package com.ellavel.nfrwzk.ui;

import com.ellavel.entity.Data;
import com.ellavel.app.picture.ContentLoader;
import com.ellavel.nfrwzk.R;
import com.utils.cache.PerfHelper;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Loads the first page. mComments is replaced, not appended to.
 */
class LoadCommentsTask implements Runnable
{
	final CommentListActivity activity;

	LoadCommentsTask( CommentListActivity activity )
	{
		this.activity = activity;
	}

	@Override
	public void run()
	{
		// The new page reaches mComments on the UI thread, with message 1, so the list never
		// sees its rows change between layouts.
		ArrayList comments = this.activity.mComments;
		try
		{

			// offset is mPageIndex * mPageTimesCount, e.g. page 2 with 10 per page gives offset
			// 20. My comments use the saved "set_user" id, others use mId.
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
				comments = (ArrayList) data.list;
			}
		} catch (Exception e) {
			e.printStackTrace();
			// JSON parse failures send 10004, and other failures send 4.
			if (e instanceof JSONException) {
				this.activity.mHandler.sendEmptyMessage(10004);
			}else{
				this.activity.mHandler.sendEmptyMessage(4);
			}
		}

		// mPageIndex advances only on a non-empty page. Then 1 is sent, followed by 2 for a page
		// shorter than mPageTimesCount or 6 for a full one.
		if (comments != null && comments.size() > 0) {
			this.activity.mPageIndex++;

			this.activity.mHandler.obtainMessage(1, comments).sendToTarget();

			if (comments.size() < this.activity.mPageTimesCount) {
				this.activity.mHandler.sendEmptyMessage(2);
			} else {
				this.activity.mHandler.sendEmptyMessage(6);
			}
		} else {
			// No comments: 1 still sets up the empty list (pull-to-refresh needs it) and hides loading.
			this.activity.mHandler.sendEmptyMessage(1);
		}
	}

}
