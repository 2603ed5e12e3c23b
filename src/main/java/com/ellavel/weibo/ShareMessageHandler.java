/*
 * Maps share replies to the UI, and every handled case hides the load view. 10000 and 10002 pass
 * the message to onShareSuccess or onShareError, and 10014 delivers a short link. The other cases
 * show fixed toasts.
 */
package com.ellavel.weibo;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ellavel.R;
import com.utils.Utils;

class ShareMessageHandler extends Handler {
    final WeibofenxiangActivity shareActivity;

    ShareMessageHandler(WeibofenxiangActivity activity) {
        shareActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 10000:
            // The success callback runs before the load view is hidden; for 10002 the order is
            // reversed.
            shareActivity.onShareSuccess(msg);
            shareActivity.load.setVisibility(View.GONE);
            break;
        case 10002:
            shareActivity.load.setVisibility(View.GONE);
            shareActivity.onShareError(msg);
            break;
        case 10003:
            shareActivity.load.setVisibility(View.GONE);
            Utils.showToast(R.string.data_not_null);
            break;
        case 10001:
            Utils.showToast(R.string.you_no_binding);
            shareActivity.load.setVisibility(View.GONE);
            break;
        case 10021:
            shareActivity.load.setVisibility(View.GONE);
            Utils.showToast(R.string.weibo_text_long);
            break;
        case 10014:
            String content = String.valueOf(msg.obj);
            // The short link is kept in shortID and placed in the text as two spaces, the title,
            // two spaces, then the link. For example, title "News" and link "abc" give "  News
            // abc".
            shareActivity.shortID = content;
            shareActivity.comment_view.setText("  "+shareActivity.title+"  "+content);
            shareActivity.load.setVisibility(View.GONE);
            // The label goes back to send_text so the filled-in text can be sent.
            shareActivity.load_TextView.setText(shareActivity.getResources().getString(R.string.send_text));
            shareActivity.load.setVisibility(View.GONE);
            break;
        }
    }

}
