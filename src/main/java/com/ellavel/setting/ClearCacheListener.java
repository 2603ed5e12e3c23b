/*
 * Positive button of the clear-cache dialog: it shows a progress dialog, then starts
 * ClearCacheThread so the deletion runs off the UI thread.
 */
package com.ellavel.setting;

import android.content.DialogInterface;

import com.utils.Utils;

class ClearCacheListener implements DialogInterface.OnClickListener {
    final MenuAdapter adapter;

    ClearCacheListener(MenuAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        Utils.showProcessDialog(adapter.activity, "正在清除缓存...");
        new ClearCacheThread(this).start();

    }
}
