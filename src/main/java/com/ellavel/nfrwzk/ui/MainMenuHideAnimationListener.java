/*
 * Makes the main activity's mPopOptionsMenuTrans view invisible when the watched animation ends;
 * the start and repeat callbacks do nothing.
 */
package com.ellavel.nfrwzk.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

class MainMenuHideAnimationListener implements AnimationListener {
   final MainActivity activity;

   MainMenuHideAnimationListener(MainActivity activity) {
      this.activity = activity;
   }

   /**
    * This runs only after the animation finishes, so the view stays visible while it plays.
    */
   public void onAnimationEnd(Animation animation) {
      this.activity.mPopOptionsMenuTrans.setVisibility(View.INVISIBLE);
   }

   public void onAnimationRepeat(Animation animation) {
   }

   public void onAnimationStart(Animation animation) {
   }
}
