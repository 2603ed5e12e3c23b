/*
 * Animation listener for MainActivity whose three callbacks are empty. Attaching it changes
 * neither how the animation runs nor what is visible afterwards.
 */
package com.ellavel.nfrwzk.ui;

import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

/**
 * The push panel is already visible when it slides in, so nothing is left to do.
 */
class MainSlideInAnimationListener implements AnimationListener {
   final MainActivity activity;

   MainSlideInAnimationListener(MainActivity activity) {
      this.activity = activity;
   }

   public void onAnimationEnd(Animation animation) {
   }

   public void onAnimationRepeat(Animation animation) {
   }

   public void onAnimationStart(Animation animation) {
   }
}
