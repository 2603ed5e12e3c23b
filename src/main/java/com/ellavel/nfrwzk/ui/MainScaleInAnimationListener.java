/*
 * Animation listener for MainActivity that acts only at the end, when it makes
 * mPopOptionsMenuTrans visible.
 */
package com.ellavel.nfrwzk.ui;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

/**
 * Shows the menu's backdrop again once the menu has grown in; MainMenuHideAnimationListener hides
 * it when the menu shrinks away.
 */
class MainScaleInAnimationListener implements AnimationListener {
   final MainActivity activity;

   MainScaleInAnimationListener(MainActivity activity) {
      this.activity = activity;
   }

   /**
    * mPopOptionsMenuTrans must be set on the activity before the animation ends, or this call
    * throws NullPointerException.
    */
   public void onAnimationEnd(Animation animation) {
      this.activity.mPopOptionsMenuTrans.setVisibility(View.VISIBLE);
   }

   public void onAnimationRepeat(Animation animation) {
   }

   public void onAnimationStart(Animation animation) {
   }
}
