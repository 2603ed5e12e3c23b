/*
 * On message 1 it reads the WebView's vertical scroll offset to show or hide the back-to-top
 * button.
 */
package com.ellavel.nfrwzk.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ScrollTopHandler extends Handler {
    final ArticleActivity activity;

    ScrollTopHandler(ArticleActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            int scrollY = activity.wv.getScrollY();
            // Offsets from 1 to 40 keep the button's current state, so it hides only at the very
            // top and appears only past 40.
            if (scrollY == 0) {
                // 说明滚动到顶端啦
                activity.article_top_btn
                        .setVisibility(View.INVISIBLE);
            } else if (scrollY > 40) {
                activity.article_top_btn.setVisibility(View.VISIBLE);
            }
        }
    }
}
