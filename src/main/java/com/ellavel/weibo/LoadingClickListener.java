/*
 * Usable by any Activity; set on a view, it makes that view clickable, so taps stop there without
 * effect.
 */
package com.ellavel.weibo;

import android.app.Activity;
import android.view.View;

/**
 * Listener for a screen's loading view, with an empty body; clicks on it do nothing.
 */
class LoadingClickListener implements View.OnClickListener {
    final Activity activity;

    LoadingClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }

}
