package com.ellavel.weibo;

import android.view.View;

/**
 * Click listener with an empty body; clicks on its view do nothing.
 */
class ShowImageClickListener implements View.OnClickListener {
    final WeiboShowImageActivity showImageActivity;

    ShowImageClickListener(WeiboShowImageActivity activity) {
        showImageActivity = activity;
    }

    @Override
    public void onClick(View v) {

    }

}
