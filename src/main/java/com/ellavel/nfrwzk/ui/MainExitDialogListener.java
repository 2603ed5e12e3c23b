/*
 * Finishes the main activity when the dialog button it is attached to is pressed, whichever button
 * index is passed.
 */
package com.ellavel.nfrwzk.ui;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class MainExitDialogListener implements OnClickListener {
   final MainActivity activity;

   MainExitDialogListener(MainActivity activity) {
      this.activity = activity;
   }

   public void onClick(DialogInterface dialog, int which) {
      this.activity.finish();
   }
}
