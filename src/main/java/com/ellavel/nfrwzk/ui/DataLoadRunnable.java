/*
 * Registers the uid with PushUtils and then posts message 1 to mHandler before running
 * db.initparts.
 */
package com.ellavel.nfrwzk.ui;

import com.ellavel.cache.PushUtils;
import com.utils.FinalVariable;

class DataLoadRunnable implements Runnable {
    final ArticleActivity activity;

    DataLoadRunnable(ArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            PushUtils.registerUid(FinalVariable.pid, activity);
            activity.mHandler.sendEmptyMessage(1);
            activity.db.initparts();
        } catch (Exception e) {
            // A failure in either call posts message 4; if only initparts fails, message 1 has
            // already been sent.
            activity.mHandler.sendEmptyMessage(4);
            e.printStackTrace();
        }
    }
}
