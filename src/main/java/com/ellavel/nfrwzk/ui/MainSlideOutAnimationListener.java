/*
 * MainActivity's copy of ArticleSlideOutAnimationListener: the same two views swap, and only when
 * the animation ends.
 */
package com.ellavel.nfrwzk.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class MainSlideOutAnimationListener implements AnimationListener {
   final MainActivity activity;

   MainSlideOutAnimationListener(MainActivity activity) {
      this.activity = activity;
   }

   /**
    * Both changes happen in one callback, so no frame shows layout_bottom while the other view is
    * still laid out.
    */
   public void onAnimationEnd(Animation animation) {
      // After the animation, mPopOptionsMenuTuiSong_i leaves the layout (GONE) and layout_bottom
      // becomes visible.
      this.activity.mPopOptionsMenuTuiSong_i.setVisibility(View.GONE);
      this.activity.layout_bottom.setVisibility(View.VISIBLE);
   }

   public void onAnimationRepeat(Animation animation) {
   }

   public void onAnimationStart(Animation animation) {
   }
}
