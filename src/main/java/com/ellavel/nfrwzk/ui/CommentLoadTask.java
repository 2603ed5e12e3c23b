/*
 * Fetches the first page of comments in the background, from the user's own comments or from the
 * current item's comments depending on isMyComment. It reports the results to the UI through
 * activity.mHandler. For a full page it sends message 6 to show the footer, and for a short page
 * it sends message 2 to remove it. It finally stops the pull-to-refresh animation.
 */
package com.ellavel.nfrwzk.ui;

import android.os.AsyncTask;

import com.ellavel.entity.Data;
import com.ellavel.nfrwzk.R;
import com.ellavel.app.picture.ContentLoader;
import com.utils.cache.PerfHelper;

import java.util.ArrayList;

class CommentLoadTask extends AsyncTask<Void, Integer, String[]> {
	final CommentListActivity activity;

	CommentLoadTask(CommentListActivity cla) {
		activity = cla;
	}

	protected String[] loadComments(Void[] params) {
		// Always restarts at page 0, so the offset is 0. With mPageTimesCount 20 the request asks
		// for offset 0 and count 20, and a later next-page load continues from mPageIndex 1.
		activity.mPageIndex = 0;
		// The new page reaches mComments on the UI thread, with message 1.
		ArrayList comments = activity.mComments;
		try {
			Data data;
			if (activity.isMyComment) {
				data = ContentLoader.parseComments(activity.getResources().getString(R.string.api_ip) + "/api_v2.php?action=mycommentlist" + "&id="
						+ PerfHelper.getStringData("set_user") + "&offset=" + (activity.mPageIndex * activity.mPageTimesCount) + "&count="
						+ activity.mPageTimesCount + "&ordertype=1");
			} else {
				data = ContentLoader.parseComments(activity.getResources().getString(R.string.api_ip) + "/api_v2.php?action=commentlist" + "&id="
						+ activity.mId + "&offset=" + (activity.mPageIndex * activity.mPageTimesCount) + "&count=" + activity.mPageTimesCount
						+ "&ordertype=1");
			}
			if (data != null && data.list != null) {
				// Without a parsed list the old mComments stays, so a failed fetch resends message
				// 1 with the current list if it is non-empty.
				comments = (ArrayList) data.list;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// Message 4 shows the failure state, yet the code below still runs with the old list.
			activity.mHandler.sendEmptyMessage(4);
		}
		if ((comments != null) && (comments.size() > 0)) {
			activity.mPageIndex++;
			activity.mHandler.obtainMessage(1, comments).sendToTarget(); // 更新列表
			// With a count of 20, receiving 7 sends message 2 and no footer appears; receiving 20
			// sends message 6 and keeps a footer for more.
			if (comments.size() < activity.mPageTimesCount) {
				// 取得的评论小于每页条数，没有更多评论了
				activity.mHandler.sendEmptyMessage(2);
			} else {
				// 取得的评论数=每页条数，可能会有更多
				activity.mHandler.sendEmptyMessage(6);
			}
		}
		// The result carries nothing and onPostExecute does not read it.
		return new String[0];
	}

	protected void onPostLoad(String[] strings) {
		// Runs whether or not the fetch succeeded, so the refresh header always closes.
		activity.mCommentList.onRefreshComplete("comment");
		super.onPostExecute(strings);
	}

	protected String[] doInBackground(Void[] params) {
		return loadComments(params);
	}

	@Override
	protected void onPostExecute(String[] result) {
		onPostLoad(result);
	}
}
