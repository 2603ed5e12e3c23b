/*
 * Whatever message arrives, dismisses the shared progress dialog and shows the cache-cleared
 * toast; the message code is never checked.
 */
package com.ellavel.nfrwzk.ui;

import android.os.Handler;
import android.os.Message;

import com.ellavel.nfrwzk.R;
import com.utils.Utils;

class SettingCacheHandler extends Handler {
   final SettingActivity activity;

   SettingCacheHandler(SettingActivity activity) {
      this.activity = activity;
   }

   public void handleMessage(Message message) {
      Utils.dismissProcessDialog();
      Utils.showToast(R.string.setting_cleanup);
   }
}
