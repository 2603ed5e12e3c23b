/*
 * Handles replies to a comment request. 10000 shows the message and closes the screen, 10002 shows
 * the message and keeps the screen open for another try, and 10001 opens the binding screen.
 */
package com.ellavel.weibo;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.utils.Utils;
import com.utils.cache.PerfHelper;

class CommentMessageHandler extends Handler {
    final WeiboCommentActivity commentActivity;

    CommentMessageHandler(WeiboCommentActivity activity) {
        commentActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 10000:
            commentActivity.loading.setVisibility(View.GONE);
            Utils.showToast(msg.obj.toString());
            commentActivity.finish();
            break;
        case 10002:
            commentActivity.loading.setVisibility(View.GONE);
            Utils.showToast(msg.obj.toString());
            break;
        case 10001:
            Intent intent = new Intent();
            // Here the set_user value is appended directly after WeiboApi.BIND_URL, followed by
            // "&sname=" and the platform.
            intent.putExtra("m_mainurl", WeiboApi.BIND_URL + PerfHelper.getStringData("set_user") + "&sname=" + commentActivity.sname);
            intent.putExtra("sname", commentActivity.sname);
            intent.setClass(commentActivity, WeiboBangdingActivity.class);
            commentActivity.startActivity(intent);
            break;
        }
    }

}
