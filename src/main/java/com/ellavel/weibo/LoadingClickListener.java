package com.ellavel.weibo;

import android.app.Activity;
import android.view.View;

/**
 * Click listener with an empty body; clicks on its view do nothing.
 */
class LoadingClickListener implements View.OnClickListener {
    final Activity shareActivity;

    LoadingClickListener(Activity activity) {
        shareActivity = activity;
    }

    @Override
    public void onClick(View v) {

    }

}
