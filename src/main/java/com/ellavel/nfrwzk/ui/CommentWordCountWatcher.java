/*
 * Keeps the comment box within the activity's limit of num character units. After each edit it
 * shows the remaining words (units halved) in zishu_textView and switches the text color at the
 * limit. It also removes the just-typed character once the text reaches the limit.
 */
package com.ellavel.nfrwzk.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.ellavel.nfrwzk.R;

class CommentWordCountWatcher implements TextWatcher {
   final PinglunfenxiangActivity activity;
   private CharSequence lastText;
   private int selectionEnd;
   private int selectionStart;


   CommentWordCountWatcher(PinglunfenxiangActivity activity) {
      this.activity = activity;
   }

   public void afterTextChanged(Editable editable) {
      // For example, num 280 with 270 counted units gives remaining 10, shown as 5 words.
      int remaining = this.activity.num - PinglunfenxiangActivity.getCharacterNum(this.activity.comment_view.getText().toString());
      // Two character units count as one word
      this.activity.mWordTip = String.format(this.activity.getResources().getString(R.string.weibo_text_tip), "" + remaining / 2);
      this.activity.zishu_textView.setText(this.activity.mWordTip);
      // Zero or less selects the highlight color csl_h, and so does remaining 1, since 1/2
      // truncates to 0.
      if(remaining / 2 <= 0) {
         this.activity.zishu_textView.setTextColor(this.activity.csl_h);
      } else {
         this.activity.zishu_textView.setTextColor(this.activity.csl_n);
      }

      this.selectionStart = this.activity.comment_view.getSelectionStart();
      this.selectionEnd = this.activity.comment_view.getSelectionEnd();
      // Trimming happens only at num or num+1 units (remaining 0 or -1, since -1/2 truncates to
      // 0); a larger overrun is not trimmed here.
      if(PinglunfenxiangActivity.getCharacterNum(this.activity.comment_view.getText().toString()) >= this.activity.num && remaining / 2 >= 0) {
         // Deletes from one before the cursor to the selection end, so selectionStart must be at
         // least 1.
         editable.delete(this.selectionStart - 1, this.selectionEnd);
         int cursor = this.selectionEnd;
         // setText fires this watcher again with the shorter text, then the cursor goes back to
         // the old selection end.
         this.activity.comment_view.setText(editable);
         this.activity.comment_view.setSelection(cursor);
      }

   }

   public void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   public void onTextChanged(CharSequence text, int start, int before, int count) {
      this.lastText = text;
   }
}
