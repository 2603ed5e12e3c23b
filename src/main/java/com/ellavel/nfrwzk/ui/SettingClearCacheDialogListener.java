/*
 * When the clear-cache dialog is confirmed, shows a progress dialog and starts ClearCacheThread,
 * which reaches the directory cleaner and handler through this listener's activity field.
 */
package com.ellavel.nfrwzk.ui;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.ellavel.nfrwzk.R;
import com.utils.Utils;

class SettingClearCacheDialogListener implements OnClickListener {
   final SettingActivity activity;

   SettingClearCacheDialogListener(SettingActivity activity) {
      this.activity = activity;
   }

   public void onClick(DialogInterface dialog, int which) {
      // The progress dialog is shown before the thread starts, so it is already up when the work
      // finishes.
      Utils.showProcessDialog(this.activity, this.activity.getResources().getString(R.string.clear_cache_load_toast));
      (new ClearCacheThread(this)).start();
   }
}
