/*
 * Two calls an ad host implements: one takes the loaded ad view, the other removes it.
 */
package com.ellavel.ad;

import android.view.View;

/**
 * 广告回调：广告页加载完成后加入广告行，点击广告后移除
 */
public interface AdCallback {

	void addAdItem(View adView);

	void removeAdItem();
}
