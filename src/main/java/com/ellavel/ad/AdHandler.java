/*
 * The handler runs on the main looper, so the slide-out animations start on the UI thread even
 * when the message comes from a timer thread.
 */
package com.ellavel.ad;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * 弹出广告显示时间到后，从进入的一侧收起广告
 */
class AdHandler extends Handler {
	final AdManager adManager;

	AdHandler(AdManager m) {
		super(Looper.getMainLooper());
		adManager = m;
	}

	@Override
	public void handleMessage(Message msg) {
		View view = adManager.adView;
		switch (msg.what) {
		case 1:
			view.startAnimation(AdManager.slideOutToLeft);
			break;
		case 2:
			view.startAnimation(AdManager.slideOutToBottom);
			break;
		case 3:
			view.startAnimation(AdManager.slideOutToRight);
			break;
		case 4:
			view.startAnimation(AdManager.slideOutToTop);
			break;
		// Unknown codes return before the hide, so only codes 1 to 4 change the view.
		default:
			return;
		}
		view.setVisibility(View.GONE);
	}
}
