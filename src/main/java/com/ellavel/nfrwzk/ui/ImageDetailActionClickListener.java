package com.ellavel.nfrwzk.ui;

import android.view.View;
import android.view.View.OnClickListener;

class ImageDetailActionClickListener implements OnClickListener {
   final ImageDetailActivity activity;

   ImageDetailActionClickListener(ImageDetailActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      // Only this view id reacts. Clicks from other views do nothing.
      if(view.getId() == 2131427402) {
         // Behave like the back key
         this.activity.onKeyDown(4, null);
      }

   }
}
