package com.ellavel.nfrwzk.ui;

import com.ellavel.cache.PushUtils;
import com.ellavel.nfrwzk.R;
import com.ellavel.app.picture.PicEntry;
import com.utils.Utils;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 投票
 */
class CommentVoteRunnable implements Runnable {
	final CommentListActivity activity;

	private final int position;
	private final int voteType;

	CommentVoteRunnable(CommentListActivity activity, int position, int voteType) {
		this.activity = activity;
		this.position = position;
		this.voteType = voteType;
	}

	/**
	 * Runs off the UI thread, so the adapter refresh is posted through runOnUiThread, because
	 * notifyDataSetChanged must run on the UI thread.
	 */
	public void run() {
		try {
			ArrayList params = new ArrayList();
			String url = "http://cms.example/api_v2.php?action=top.comment";
			url += "&type=" + voteType;
			url += "&cid=" + ((PicEntry) activity.mComments.get(position)).nid;
			String resp = PushUtils.postForm(url, params);
			JSONObject json = new JSONObject(resp);
			// Dismissed before the code check so the dialog closes on both success and error
			// replies. The catch block dismisses it for network and parse failures.
			Utils.dismissProcessDialog();
			if (json.getInt("code") == 1) {
				// Type 1 increments nMark and type 2 increments cid. Any other value changes no
				// count but still refreshes the list and sends TOP_SUCCESS.
				if (voteType == 1) { // 点赞
					((PicEntry) activity.mComments.get(position)).nMark++;
				} else if (voteType == 2) { // 反对
					((PicEntry) activity.mComments.get(position)).cid++;
				}
				activity.mContext.runOnUiThread(new AdapterRefreshRunnable(this));
				// TOP_SUCCESS makes CommentListHandler play the praise animation on oldHolder.
				activity.mHandler.sendEmptyMessage(CommentListActivity.TOP_SUCCESS);
			} else {
				Utils.showToast(json.getString("msg"));
				activity.mHandler.sendEmptyMessage(CommentListActivity.TOP_FAIL);
			}

		} catch (Exception e) {
			e.printStackTrace();
			Utils.dismissProcessDialog();
			Utils.showToast(R.string.norefresh);
		}

	}
}
