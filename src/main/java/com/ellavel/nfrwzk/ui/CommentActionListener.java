/*
 * Routes clicks on the comment screen by view id. Praise votes for the selected comment. Copy puts
 * the selected comment's text on the clipboard. Share opens a channel dialog that
 * ShareChannelListener handles. Back finishes the activity, and the comment button opens
 * CommentActivity. It acts on activity.index, activity.comment and activity.mId, which
 * CommentItemClickListener sets when a row is tapped. The action buttons are only shown on that
 * selected row, so they act on the row the user sees.
 */
package com.ellavel.nfrwzk.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.ClipboardManager;
import android.view.View;

import com.ellavel.nfrwzk.R;
import com.utils.Utils;

class CommentActionListener implements View.OnClickListener {
	final CommentListActivity activity;

	CommentActionListener(CommentListActivity cla) {
		activity = cla;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_top:
			// 评论点赞
			activity.voteComment(1, activity.index);
			break;
		case R.id.iv_copy:
			// 评论复制
			ClipboardManager clipboardManager = (ClipboardManager) activity.mContext.getSystemService(Context.CLIPBOARD_SERVICE);
			clipboardManager.setText(activity.comment.toString());
			Utils.showToast("文本已复制到剪贴板");
			break;
		case R.id.iv_share:
			// 评论分享
			DialogInterface.OnClickListener channelListener = new ShareChannelListener(this);
			new AlertDialog.Builder(activity.mContext).setTitle("分享方式")
					.setItems(activity.getResources().getStringArray(R.array.share_view2), channelListener).setNegativeButton("取消", null).show();
			break;
		case R.id.list_back:
			activity.finish();
			break;
		case R.id.comment:
			Intent intent_fp = new Intent();
			intent_fp.setClass(activity.mContext, CommentActivity.class);
			// In my-comments mode mId is the selected comment's other field, as
			// CommentItemClickListener sets it.
			intent_fp.putExtra("id", activity.mId);
			activity.startActivity(intent_fp);
			break;
		}
	}
}
