/*
 * Timer task that, on each run, passes the service's current upload data and its upload handler to
 * ApptimeUploader.
 */
package com.ellavel.apptime;

import java.util.TimerTask;

class ApptimeUploadTask extends TimerTask {
	final AppTimeStatisticsService service;

	ApptimeUploadTask(AppTimeStatisticsService appTimeStatisticsService) {
		super();
		service = appTimeStatisticsService;
	}

	@Override
	public void run() {
		ApptimeUploader.upload(service.getUploadData(),
				service.uploadHandler);
	}
}
