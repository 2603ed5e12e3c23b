/*
 * A click listener for the main activity that ignores every click, so its view takes clicks
 * without acting on them.
 */
package com.ellavel.nfrwzk.ui;

import android.view.View;
import android.view.View.OnClickListener;

class MainEmptyClickListener implements OnClickListener {
   final MainActivity activity;

   MainEmptyClickListener(MainActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
   }
}
