/*
 * Runs the splash screen's start-up work and reports to the activity's handler with 1 on success
 * or 4 on failure. An empty set_user preference takes the first-start path, which registers a push
 * uid and stores defaults; otherwise it waits four seconds. initNetPart runs after either path
 * unless the first-start setup threw.
 */
package com.ellavel.nfrwzk.ui;

import com.ellavel.cache.PushUtils;
import com.utils.FinalVariable;
import com.utils.cache.PerfHelper;

class InitRunnable implements Runnable {
   final InitActivity activity;

   InitRunnable(InitActivity activity) {
      this.activity = activity;
   }

   public void run() {
      // First start: register and set defaults, otherwise just show the splash screen
      if("".equals(PerfHelper.getStringData("set_user"))) {
         try {
            PushUtils.registerUid(FinalVariable.pid, this.activity);
            this.activity.initparts();
            PerfHelper.setInfo("push_switcher", true);
            PerfHelper.setInfo("set_text", "m");
            this.activity.handler.sendEmptyMessage(1);
         } catch (Exception e) {
            this.activity.handler.sendEmptyMessage(4);
            e.printStackTrace();
            return;
         }
      } else {
         try {
            // The 4000 ms sleep keeps the splash on screen; if interrupted, no message is sent,
            // though initNetPart still runs.
            Thread.sleep(4000L);
            this.activity.handler.sendEmptyMessage(1);
         } catch (InterruptedException e) {
            e.printStackTrace();
         }
      }

      this.activity.initNetPart();
   }
}
