/*
 * Toggles push notifications from the main screen: the activity's isClose flag picks the branch,
 * the choice is stored under the push_switcher preference, and the pushSwitch icon and status text
 * are updated to match.
 */
package com.ellavel.nfrwzk.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.ellavel.nfrwzk.R;
import com.ellavel.push.MPushService;
import com.utils.cache.PerfHelper;

class MainPushToggleClickListener implements OnClickListener {
   final MainActivity activity;

   MainPushToggleClickListener(MainActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      // isClose true means push is currently on, so this click turns it off; each branch flips the
      // flag for the next click.
      if(this.activity.isClose) {
         PerfHelper.setInfo("push_switcher", false);
         this.activity.pushSwitch.setImageResource(R.drawable.wb_tuijian_close);
         this.activity.pushStatusText.setText("推送功能已关闭");
         this.activity.isClose = false;
      } else {
         PerfHelper.setInfo("push_switcher", true);
         this.activity.pushSwitch.setImageResource(R.drawable.wb_tuijian_open);
         this.activity.pushStatusText.setText("推送功能已打开");
         // Only the enabling branch starts the push service.
         MPushService.start(this.activity);
         this.activity.isClose = true;
      }
   }
}
