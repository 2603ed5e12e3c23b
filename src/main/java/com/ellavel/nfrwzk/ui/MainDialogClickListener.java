/*
 * A dialog button listener for the main activity whose onClick does nothing, so the button causes
 * no app action of its own.
 */
package com.ellavel.nfrwzk.ui;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class MainDialogClickListener implements OnClickListener {
   final MainActivity activity;

   MainDialogClickListener(MainActivity activity) {
      this.activity = activity;
   }

   public void onClick(DialogInterface dialog, int which) {
   }
}
