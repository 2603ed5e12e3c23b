package com.ellavel.nfrwzk.ui;

import com.ellavel.app.ShareApplication;
import com.ellavel.entity.Data;
import com.ellavel.cache.LocalDataStore;
import com.ellavel.app.picture.ContentLoader;
import com.ellavel.nfrwzk.R;
import com.utils.Utils;

import org.json.JSONException;

/**
 * Loads the list for activity.item.nid on a background thread and reports to activity.handler: 1
 * when rows are ready, 10004 on a JSON error, 4 on an empty list or any other failure.
 */
class FengmianLoadThread extends Thread {
   final FengmianListActivity activity;

   FengmianLoadThread(FengmianListActivity activity) {
      this.activity = activity;
   }

   public void run() {
      try {
         if(!Utils.isNetworkAvailable(ShareApplication.getInstance())) {
            // Even when offline, the steps below still run after this call.
            ContentLoader.loadLocalList("fengmian", this.activity.item.nid, 2);
         }

         // Show the locally stored list first, then refresh it from the server
         try {
            this.activity.data = LocalDataStore.getArticleList(this.activity.item.nid, 0, 100);
            if(this.activity.data != null && this.activity.data.list != null && this.activity.data.list.size() > 0) {
               this.activity.handler.sendEmptyMessage(1);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         String baseUrl = this.activity.getString(R.string.fm_list_url);
         String nid = this.activity.item.nid;
         // Requests up to 100 items from offset 0, and a non-empty result replaces the list read
         // from the local store.
         Data loaded = ContentLoader.loadArticleList(baseUrl + "fengmians&id=" + nid + "&offset=0&count=100", this.activity.item.nid, true);
         if(loaded != null && loaded.list != null && loaded.list.size() > 0) {
            // Message 1 may already have gone out for the local rows, so the adapter is cleared
            // before it is sent again.
            this.activity.clearAdapter();
            this.activity.data = loaded;
            this.activity.handler.sendEmptyMessage(1);
            return;
         }
         // An empty list keeps the local rows, if any; else the handler offers to reload.
         this.activity.handler.sendEmptyMessage(4);
      } catch (Exception e) {
         e.printStackTrace();
         if(e instanceof JSONException) {
            this.activity.handler.sendEmptyMessage(10004);
            return;
         }

         this.activity.handler.sendEmptyMessage(4);
      }

   }
}
