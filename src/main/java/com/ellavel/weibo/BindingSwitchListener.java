/*
 * Flips the activity's tuijian_switch flag on each click and sets the open or close drawable to
 * match the new value.
 */
package com.ellavel.weibo;

import android.view.View;

import com.ellavel.R;

class BindingSwitchListener implements View.OnClickListener {
    final WeiboBangdingActivity bindingActivity;

    BindingSwitchListener(WeiboBangdingActivity activity) {
        bindingActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // BindingWebViewClient reads this flag when binding completes, so its value at that moment
        // decides whether a suggestion is sent.
        if (bindingActivity.tuijian_switch) {
            bindingActivity.tuijian_switch_imageview.setBackgroundResource(R.drawable.wb_tuijian_close);
            bindingActivity.tuijian_switch = false;
        } else {
            bindingActivity.tuijian_switch_imageview.setBackgroundResource(R.drawable.wb_tuijian_open);
            bindingActivity.tuijian_switch = true;
        }
    }

}
