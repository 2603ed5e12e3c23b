/*
 * A dialog button listener for the settings screen whose onClick does nothing, so pressing the
 * button causes no app action of its own.
 */
package com.ellavel.nfrwzk.ui;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class SettingDialogClickListener implements OnClickListener {
   final SettingActivity activity;

   SettingDialogClickListener(SettingActivity activity) {
      this.activity = activity;
   }

   public void onClick(DialogInterface dialog, int which) {
   }
}
