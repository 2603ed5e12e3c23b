/*
 * Puts a downloaded image into the header's WeiboImageDownView whose tag equals the image URL, and
 * makes that view visible.
 */
package com.ellavel.weibo;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ellavel.entity.DataTransport;

class InfoHeaderHandler extends Handler {
    final WeiboInfoActivity infoActivity;

    InfoHeaderHandler(WeiboInfoActivity activity) {
        infoActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        DataTransport dt = (DataTransport) msg.obj;
        // If no header view carries dt.url as its tag, the image is dropped. The cast requires the
        // tagged view to be a WeiboImageDownView.
        WeiboImageDownView iv = (WeiboImageDownView) infoActivity.header.findViewWithTag(dt.url);
        if (iv != null) {
            iv.setVisibility(View.VISIBLE);
            iv.thumbImageView.setImageDrawable(dt.bit);
        }

    }

}
