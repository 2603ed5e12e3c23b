/*
 * Updates the image detail screen from background results: 1 hides the loader and calls update(),
 * 2 just hides it, 4 turns the loading text into a clickable reload prompt and toasts a connection
 * error, and 10004 hides the loader and toasts no data.
 */
package com.ellavel.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.ellavel.StringIds;
import com.utils.Utils;

/**
 * Handles message results for image detail loading.
 */
@SuppressLint("HandlerLeak")
class ImageDetailHandler extends Handler {
	final AbsImageDetailActivity activity;

	ImageDetailHandler(AbsImageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.load.setVisibility(View.GONE);
			activity.update();
			break;
		case 2:
			activity.load.setVisibility(View.GONE);
			break;
		case 4:
			activity.loadingText.setClickable(true);
			activity.progressBar.setVisibility(View.GONE);
			activity.loadingText.setText(activity.getResources().getString(StringIds.loadAgain));
			Toast.makeText(activity, StringIds.network_connection_exception, 1000).show();
			break;
		case 10004:
			activity.load.setVisibility(View.GONE);
			Utils.showToast(StringIds.no_data);
			break;
		}
	}
}
