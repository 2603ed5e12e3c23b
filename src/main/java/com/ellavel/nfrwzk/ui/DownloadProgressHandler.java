/*
 * Shows download progress for a DownLoadInfo screen from DownloadProgress messages, updating the
 * bar, the status line and the percentage text.
 */
package com.ellavel.nfrwzk.ui;

import android.os.Handler;
import android.os.Message;

import com.ellavel.entity.DownloadProgress;
import com.ellavel.nfrwzk.R;

class DownloadProgressHandler extends Handler {
	final DownLoadInfo owner;

	DownloadProgressHandler(DownLoadInfo owner) {
		this.owner = owner;
	}

	/**
	 * msg.obj must be a DownloadProgress.
	 */
	public void handleMessage(Message msg) {
		DownloadProgress dwf = (DownloadProgress) msg.obj;
		owner.progressBar.setMax(dwf.length);
		owner.progressBar.setProgress(dwf.count);
		owner.statusText.setText(owner.getResources().getString(R.string.down_status) + ":" + dwf.status);
		// The cast avoids integer division. Example: 512 of 2048 gives 0.25, shown as "25%".
		double percent = dwf.count / (double) dwf.length;
		owner.progressText.setText((int) (percent * 100) + "%");
	}
}
