/*
 * Hides the main screen's pop-up options menu when clicked, attaching the activity's scale-out
 * animation first so the menu animates away instead of vanishing at once.
 */
package com.ellavel.nfrwzk.ui;

import android.view.View;
import android.view.View.OnClickListener;

class MainHideMenuClickListener implements OnClickListener {
   final MainActivity activity;

   MainHideMenuClickListener(MainActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.mPopOptionsMenu.setAnimation(this.activity.createScaleOutAnimation());
      // INVISIBLE keeps the menu's layout space, unlike GONE.
      this.activity.mPopOptionsMenu.setVisibility(View.INVISIBLE);
   }
}
