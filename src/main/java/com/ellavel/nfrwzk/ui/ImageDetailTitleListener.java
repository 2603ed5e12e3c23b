package com.ellavel.nfrwzk.ui;

import com.ellavel.view.TitleVisibilityListener;

/**
 * Only the hide callback acts. Show and reset are left empty.
 */
class ImageDetailTitleListener implements TitleVisibilityListener {
   final ImageDetailActivity activity;

   ImageDetailTitleListener(ImageDetailActivity activity) {
      this.activity = activity;
   }

   public void onHideTitle() {
      this.activity.hidetitle();
   }

   public void onShowTitle() {
   }

   public void onResetTitle() {
   }
}
