/*
 * Hides the article screen's pop-up options menu when clicked, attaching the activity's scale-out
 * animation first so the menu animates away instead of vanishing at once.
 */
package com.ellavel.nfrwzk.ui;

import android.view.View;
import android.view.View.OnClickListener;

class ArticleHideMenuClickListener implements OnClickListener {
   final ArticleActivity activity;

   ArticleHideMenuClickListener(ArticleActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      this.activity.mPopOptionsMenu.setAnimation(this.activity.getScaleOutAnimation());
      // INVISIBLE keeps the menu's layout space, unlike GONE.
      this.activity.mPopOptionsMenu.setVisibility(View.INVISIBLE);
   }
}
