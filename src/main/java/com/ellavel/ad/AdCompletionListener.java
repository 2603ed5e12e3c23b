/*
 * When the splash video finishes, hands the hosting BaseInitActivity on to its next step:
 * user-info setup if the stored "set_user" value is empty, otherwise its start step. hasContent is
 * false only for the duration of that call.
 */
package com.ellavel.ad;

import android.media.MediaPlayer;

import com.ellavel.ui.BaseInitActivity;
import com.utils.cache.PerfHelper;

class AdCompletionListener implements
		android.media.MediaPlayer.OnCompletionListener {
	final AdLoader loader;

	AdCompletionListener(AdLoader adLoader) {
		loader = adLoader;
	}

	public void onCompletion(MediaPlayer paramMediaPlayer) {
		loader.hasContent = false;
		BaseInitActivity context = (BaseInitActivity) loader.container
				.getContext();
		if ("".equals(PerfHelper.getStringData("set_user"))) {
			context.initDataUserInfo();
		} else {
			context.begin_StartActivity();
		}
		loader.hasContent = true;
	}
}
