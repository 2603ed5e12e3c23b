package com.ellavel.ui;

import com.ellavel.cache.PushUtils;
import com.utils.FinalVariable;

/**
 * Background task for AbsArticleActivity: calls PushUtils, notifies mHandler
 * (1 on success, 4 on failure) and initializes DB parts.
 */
class ArticleLoadRunnable implements Runnable {
	final AbsArticleActivity activity;

	ArticleLoadRunnable(AbsArticleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Any exception sends 4. Message 1 goes out before initparts runs, so a failure in
		// initparts delivers both 1 and 4.
		try {
			PushUtils.registerUid(FinalVariable.pid, activity);
			activity.mHandler.sendEmptyMessage(1);
			activity.db.initparts();
		} catch (Exception e) {
			activity.mHandler.sendEmptyMessage(4);
			e.printStackTrace();
		}
	}
}
