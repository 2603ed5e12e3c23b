/*
 * Fetches an article's comment count on its own thread and sends it to commentCountHandler as the
 * message's what.
 */
package com.ellavel.nfrwzk.ui;

import com.ellavel.app.picture.ContentLoader;
import com.ellavel.nfrwzk.R;

class ArticleCommentCountThread extends Thread {
   final ArticleActivity activity;
   private final String nid;


   ArticleCommentCountThread(ArticleActivity activity, String nid) {
      this.activity = activity;
      this.nid = nid;
   }

   /**
    * Each run sends exactly one message: a count of 12 arrives as what 12 and a failure as -1, so
    * a negative value means an error.
    */
   public void run() {
      int result;
      try {
         String baseUrl = this.activity.getString(R.string.pinglun_num_url);
         // The request URL is the base string resource followed by the article id.
         result = ContentLoader.countItems(baseUrl + this.nid);
      } catch (Exception e) {
         e.printStackTrace();
         // -1 marks a failed request, so the handler gets -1 instead of a count.
         result = -1;
      }

      // The result code is passed on as the message type
      this.activity.commentCountHandler.sendEmptyMessage(result);
   }
}
