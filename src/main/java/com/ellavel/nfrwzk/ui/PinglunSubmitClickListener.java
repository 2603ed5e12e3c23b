/*
 * Handles the comment screen's two buttons: content_share sends a non-empty comment through
 * shareComment and hides the soft keyboard, and content_regist starts account binding.
 */
package com.ellavel.nfrwzk.ui;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import com.ellavel.nfrwzk.R;

class PinglunSubmitClickListener implements OnClickListener {
   final PinglunfenxiangActivity activity;

   PinglunSubmitClickListener(PinglunfenxiangActivity activity) {
      this.activity = activity;
   }

   public void onClick(View view) {
      if(view.getId() == R.id.content_share) {
         // An empty box does nothing, while a box holding only spaces still counts as non-empty.
         if(!this.activity.comment_view.getText().toString().equals("")) {
            // The label is set before shareComment runs, so the loading view shows the start-send
            // text.
            this.activity.load_TextView.setText(this.activity.getResources().getString(R.string.start_send));
            this.activity.shareComment();
            ((InputMethodManager)this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.comment_view.getWindowToken(), 0);
         }
      } else if(view.getId() == R.id.content_regist) {
         this.activity.startBinding();
      }

   }
}
