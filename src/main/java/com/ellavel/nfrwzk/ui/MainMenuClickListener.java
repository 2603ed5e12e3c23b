/*
 * Toggles the main screen's pop-up options menu on a click, but only once the activity's
 * isComplete flag is set. When isLocked reports true, it first forwards a menu key to onKeyDown,
 * and a click on the transparent overlay ends there.
 */
package com.ellavel.nfrwzk.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;

import com.ellavel.nfrwzk.R;

class MainMenuClickListener implements OnClickListener {
   final MainActivity activity;

   MainMenuClickListener(MainActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      if(this.activity.isComplete) {
         if(this.activity.isLocked()) {
            // Behave like the menu key
            this.activity.onKeyDown(KeyEvent.KEYCODE_MENU, null);
            if(view.getId() == R.id.home_pop_options_menu_trans) {
               return;
            }
         }

         // Hides the shown menu with the scale-out animation, or shows it with the scale-in one.
         if(this.activity.isViewVisible(this.activity.mPopOptionsMenu)) {
            // The animation is attached before hiding, and on showing the view is made visible
            // before its animation is set.
            this.activity.mPopOptionsMenu.setAnimation(this.activity.createScaleOutAnimation());
            this.activity.mPopOptionsMenu.setVisibility(View.INVISIBLE);
         } else {
            this.activity.mPopOptionsMenu.setVisibility(View.VISIBLE);
            this.activity.mPopOptionsMenu.setAnimation(this.activity.createScaleInAnimation());
         }
      }

   }
}
