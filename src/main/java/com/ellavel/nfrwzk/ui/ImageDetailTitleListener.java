package com.ellavel.nfrwzk.ui;

import com.ellavel.view.TitleVisibilityListener;

/**
 * Only the single tap acts. Scroll start and end are left empty.
 */
class ImageDetailTitleListener implements TitleVisibilityListener {
   final ImageDetailActivity activity;

   ImageDetailTitleListener(ImageDetailActivity activity) {
      this.activity = activity;
   }

   public void onSingleTap() {
      this.activity.hidetitle();
   }

   public void onScrollStart() {
   }

   public void onScrollEnd() {
   }
}
