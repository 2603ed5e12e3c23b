/*
 * Passes the list in msg.obj and the what code to WeiboInfoActivity.check, on the handler's
 * thread.
 */
package com.ellavel.weibo;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class InfoCheckHandler extends Handler {
    final WeiboInfoActivity infoActivity;

    InfoCheckHandler(WeiboInfoActivity activity) {
        infoActivity = activity;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj must be a List or null; any other type throws ClassCastException.
        List dl = (List) msg.obj;
        infoActivity.check(dl, msg.what);
    }

}
