/*
 * Handles clicks on the image detail screen: only the back button acts, by passing the back key
 * code with a null event to the activity's onKeyDown.
 */
package com.ellavel.nfrwzk.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ellavel.nfrwzk.R;

class ImageDetailActionClickListener implements OnClickListener {
   final ImageDetailActivity activity;

   ImageDetailActionClickListener(ImageDetailActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      // Clicks from any other view id are ignored.
      if(view.getId() == R.id.back_btn) {
         // Behave like the back key
         this.activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
      }

   }
}
