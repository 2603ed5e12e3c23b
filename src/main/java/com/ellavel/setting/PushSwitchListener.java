/*
 * Toggle for the push row in MenuAdapter: each click flips adapter.pushOn, writes the new value to
 * the push_switcher preference and swaps the label background. It uses the same drawable pairing
 * as getView, so a rebuilt row matches.
 */
package com.ellavel.setting;

import android.view.View;
import android.widget.TextView;

import com.ellavel.DrawableResIds;
import com.utils.cache.PerfHelper;

class PushSwitchListener implements View.OnClickListener {
    final MenuAdapter adapter;
    private final TextView textsize;

    PushSwitchListener(MenuAdapter adapter, TextView textsize) {
        this.adapter = adapter;
        this.textsize = textsize;
    }

    @Override
    public void onClick(View view) {
        if (adapter.pushOn) {
            PerfHelper.setInfo("push_switcher", false);
            textsize.setBackgroundResource(DrawableResIds.tuisong_on);
            adapter.pushOn = false;
        } else {
            PerfHelper.setInfo("push_switcher", true);
            textsize.setBackgroundResource(DrawableResIds.tuisong_off);
            adapter.pushOn = true;
        }
    }
}
