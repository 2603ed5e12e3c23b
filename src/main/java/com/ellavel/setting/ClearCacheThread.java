/*
 * Worker started by ClearCacheListener: it empties the DBHelper store and deletes the files under
 * FileUtils.sdPath through MenuAdapter.deleteDir. It then dismisses the progress dialog and shows
 * a done toast.
 */
package com.ellavel.setting;

import com.ellavel.StringIds;
import com.utils.FileUtils;
import com.utils.Utils;
import com.utils.cache.DBHelper;

class ClearCacheThread extends Thread {
    final ClearCacheListener listener;

    ClearCacheThread(ClearCacheListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // 清除缓存
        DBHelper.getDBHelper().deleteall();
        listener.adapter.deleteDir(FileUtils.sdPath);
        Utils.dismissProcessDialog();
        Utils.showToast(StringIds.setting_cleanup);
    }
}
