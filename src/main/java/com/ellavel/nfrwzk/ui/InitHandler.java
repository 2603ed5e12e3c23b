/*
 * Receives the start-up result on the main thread: message 4 finishes the splash activity and
 * shows a network error toast, and any other code moves on to the next screen.
 */
package com.ellavel.nfrwzk.ui;

import android.os.Handler;
import android.os.Message;

import com.ellavel.cache.AlarmHelper;
import com.ellavel.nfrwzk.R;
import com.utils.Utils;

class InitHandler extends Handler {
   final InitActivity activity;

   InitHandler(InitActivity activity) {
      this.activity = activity;
   }

   public void handleMessage(Message message) {
      switch(message.what) {
      case 4:
         this.activity.finish();
         Utils.showToast(R.string.network_error);
         return;
      default:
         // When the activity was started with the AlarmReceiver extra set to true, the alarm start
         // is handled before moving on.
         if(this.activity.getIntent().getBooleanExtra("AlarmReceiver", false)) {
            AlarmHelper.handleAlarmStart();
         }

         this.activity.begin_StartActivity();
      }
   }
}
