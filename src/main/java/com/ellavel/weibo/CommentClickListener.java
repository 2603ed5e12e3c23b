/*
 * Posts a comment on weibo sid when send is tapped, and reposts the same text when the checkbox is
 * ticked; replies go to the activity's handler. If the platform is not bound, it opens
 * WeiboBangdingActivity with a bind URL instead.
 */
package com.ellavel.weibo;

import android.content.Intent;
import android.view.View;

import com.ellavel.R;
import com.utils.Utils;
import com.utils.cache.PerfHelper;

class CommentClickListener implements View.OnClickListener {
    final WeiboCommentActivity commentActivity;

    CommentClickListener(WeiboCommentActivity activity) {
        commentActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // zishu_textView holds the remaining count written by the text watcher; a negative count
        // means the text is too long. parseInt throws if the view holds non-numeric text.
        if (Integer.parseInt(commentActivity.zishu_textView.getText().toString()) < 0) {
            Utils.showToast("字数不能超过140个，请编辑后再评论……");
        } else {
            String mark = commentActivity.getmark(commentActivity.sname);
            // Only the exact string "true" from getmark counts as bound.
            if (mark.equals("true")) {
                if (!commentActivity.editText.getText().toString().equals("")) {
                    commentActivity.loading.setVisibility(View.VISIBLE);
                    WeiboApi.commentWeibo(commentActivity.sname, commentActivity.editText.getText().toString(), commentActivity.sid,
                            commentActivity.handler);
                    // With the box ticked a second request is sent, so two replies can reach the
                    // handler.
                    if (commentActivity.checkBox.isChecked()) {
                        WeiboApi.transmitWeibo(commentActivity.sname, commentActivity.editText.getText().toString(), commentActivity.sid,
                                commentActivity.handler);
                    }
                } else
                    Utils.showToast(R.string.data_not_null);
            } else {
                Utils.showToast("微博未绑定");
                Intent intent = new Intent();

                // The URL is bindUrl + "&uid=" + the stored set_user value + "&sname=" + the
                // platform.
                intent.putExtra("m_mainurl",
                        WeiboCommentActivity.bindUrl + "&uid=" + PerfHelper.getStringData("set_user") + "&sname=" + commentActivity.sname);
                intent.putExtra("sname", commentActivity.sname);
                intent.setClass(commentActivity, WeiboBangdingActivity.class);
                commentActivity.startActivity(intent);
            }
        }

    }

}
