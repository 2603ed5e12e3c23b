/*
 * Holds the WeiboShowImageActivity it was made for; set on a view, it makes the view clickable, so
 * taps stop there.
 */
package com.ellavel.weibo;

import android.view.View;

/**
 * Click listener with an empty body; clicks on its view do nothing.
 */
class ShowImageProgressClickListener implements View.OnClickListener {
    final WeiboShowImageActivity showImageActivity;

    ShowImageProgressClickListener(WeiboShowImageActivity activity) {
        showImageActivity = activity;
    }

    @Override
    public void onClick(View v) {

    }

}
