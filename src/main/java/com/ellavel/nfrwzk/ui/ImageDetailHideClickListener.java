package com.ellavel.nfrwzk.ui;

import android.view.View;
import android.view.View.OnClickListener;

class ImageDetailHideClickListener implements OnClickListener {
   final ImageDetailActivity activity;

   ImageDetailHideClickListener(ImageDetailActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      // GONE also takes away the help layer's layout space.
      this.activity.helpLayer.setVisibility(View.GONE);
   }
}
