/*
 * Clears cached data off the UI thread by emptying the database, deleting files under
 * FileUtils.sdPath and clearing the image cache, then sends message 1 to the settings activity's
 * handler.
 */
package com.ellavel.nfrwzk.ui;

import com.ellavel.app.ShareApplication;
import com.utils.FileUtils;
import com.utils.cache.DBHelper;

class ClearCacheThread extends Thread {
   final SettingClearCacheDialogListener listener;


   ClearCacheThread(SettingClearCacheDialogListener listener) {
      this.listener = listener;
   }

   public void run() {
      DBHelper.getDBHelper().deleteall();
      this.listener.activity.clearDirectory(FileUtils.sdPath);
      ShareApplication.imageFetcher.mImageCache.clearCaches();
      this.listener.activity.handler.sendEmptyMessage(1);
   }
}
