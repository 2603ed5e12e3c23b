package com.ellavel.nfrwzk.ui;

import com.ellavel.app.picture.ContentLoader;
import com.ellavel.nfrwzk.R;

class ArticleLoadThread extends Thread {
   final ArticleActivity activity;
   private final String url;


   ArticleLoadThread(ArticleActivity activity, String url) {
      this.activity = activity;
      this.url = url;
   }

   public void run() {
      int result;
      try {
         String baseUrl = this.activity.getString(R.string.pinglun_num_url);
         // The request URL is the base string resource followed by url.
         result = ContentLoader.countItems(baseUrl + this.url);
      } catch (Exception e) {
         e.printStackTrace();
         // -1 marks a failed request, so the handler gets -1 instead of a count.
         result = -1;
      }

      // The result code is passed on as the message type
      this.activity.myHandler.sendEmptyMessage(result);
   }
}
