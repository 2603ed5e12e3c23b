/*
 * Receives comment-list messages on the UI thread and applies them to the activity. Message 1
 * swaps in a new comment list and refreshes it. Messages 2 and 6 remove or add the "load more"
 * footer depending on whether more pages may exist. Message 4 shows the failure state, and 10004
 * hides the loading layout and the footer. TOP_SUCCESS plays the praise animation. CommentLoadTask
 * and CommentVoteRunnable send these messages.
 */
package com.ellavel.nfrwzk.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;

class CommentListHandler extends Handler {
	final CommentListActivity activity;

	CommentListHandler(CommentListActivity cla) {
		activity = cla;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// A null obj keeps the current list but still calls updateList.
			if (msg.obj != null) {
				activity.mComments = (ArrayList) msg.obj;
			}
			activity.updateList();
			break;
		case 2:// 没有更多内容
			if ((activity.mCommentList != null) && (activity.mListFooter != null)) {
				if (activity.mCommentList.getFooterViewsCount() > 0) {
					activity.mCommentList.removeFooterView(activity.mListFooter);
				}
			}
			break;
		case 4:// 加载失败提示
			// LoadFailedRunnable shows a toast and resets the footer to its idle text.
			activity.mContext.runOnUiThread(new LoadFailedRunnable(this));
			break;
		case 6: // 显示更多
			// The footer is added only when none is attached, so repeated message 6 never adds it
			// twice.
			if ((activity.mCommentList != null) && (activity.mListFooter != null) && (activity.mCommentList.getFooterViewsCount() == 0))
				activity.mCommentList.addFooterView(activity.mListFooter);
			break;
		case 10004:
			activity.mContext.runOnUiThread(new HideLoadingRunnable(this));
			if ((activity.mCommentList != null) && (activity.mListFooter != null) && (activity.mCommentList.getFooterViewsCount() > 0)) {
				activity.mCommentList.removeFooterView(activity.mListFooter);
			}
			break;
		case CommentListActivity.TOP_SUCCESS: // 点赞成功
			// oldHolder is the selected row's holder; the praise button is only visible on that
			// row, so it is set by then.
			activity.oldHolder.praiseIcon.setVisibility(View.VISIBLE);
			activity.oldHolder.praiseIcon.startAnimation(activity.anims);
			break;
		}
	}
}
