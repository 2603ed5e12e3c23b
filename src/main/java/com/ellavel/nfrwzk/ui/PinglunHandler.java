/*
 * Turns results from the comment-sharing work into UI changes on the main thread. Each known code
 * hides the loading view and then shows a toast, finishes the activity after a successful share,
 * or fills the comment box. Unknown codes are ignored.
 */
package com.ellavel.nfrwzk.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ellavel.nfrwzk.R;
import com.utils.Utils;

class PinglunHandler extends Handler {
   final PinglunfenxiangActivity activity;

   PinglunHandler(PinglunfenxiangActivity activity) {
      this.activity = activity;
   }

   public void handleMessage(Message message) {
      switch(message.what) {
      case 10000:
         this.activity.load.setVisibility(View.GONE);
         Utils.showToast(R.string.share_success);
         this.activity.finish();
         return;
      case 10001:
         Utils.showToast(R.string.you_no_binding);
         this.activity.load.setVisibility(View.GONE);
         return;
      case 10002:
         this.activity.load.setVisibility(View.GONE);
         // Code 10002 carries its toast text in message.obj, which must be non-null here.
         Utils.showToast(message.obj.toString());
         return;
      case 10003:
         this.activity.load.setVisibility(View.GONE);
         Utils.showToast(R.string.data_not_null);
         return;
      case 10014:
         // Code 10014 carries a link in obj, and String.valueOf turns a null obj into the text
         // "null"; the box becomes the title, link and comment, each preceded by two spaces.
         String link = String.valueOf(message.obj);
         this.activity.comment_view.setText("  " + this.activity.title + "  " + link + "  " + this.activity.comment);
         this.activity.load.setVisibility(View.GONE);
         // The load label goes back to the send text after the link text is filled in.
         this.activity.load_TextView.setText(this.activity.getResources().getString(R.string.send_text));
         this.activity.load.setVisibility(View.GONE);
         return;
      case 10021:
         this.activity.load.setVisibility(View.GONE);
         Utils.showToast(R.string.weibo_text_long);
         return;
      default:
      }
   }
}
