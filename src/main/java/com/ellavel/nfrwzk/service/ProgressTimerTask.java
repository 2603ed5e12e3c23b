/*
 * OfflineDownloader.startTimer schedules this every second to push the current part's progress
 * through updateProgress.
 */
package com.ellavel.nfrwzk.service;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
	final OfflineDownloader owner;
	private final String partName;
	
	ProgressTimerTask(OfflineDownloader owner, String partName) {
		super();
		this.owner = owner;
		this.partName = partName;
	}

	@Override
	public void run() {
		owner.updateProgress(partName);
	}
}
