/*
 * A click listener for the comment screen that ignores every click, so its view takes clicks
 * without acting on them.
 */
package com.ellavel.nfrwzk.ui;

import android.view.View;
import android.view.View.OnClickListener;

class PinglunEmptyClickListener implements OnClickListener {
   final PinglunfenxiangActivity activity;

   PinglunEmptyClickListener(PinglunfenxiangActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
   }
}
