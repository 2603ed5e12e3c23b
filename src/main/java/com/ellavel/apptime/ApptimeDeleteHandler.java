/*
 * Handler that clears the stored app-time records when it receives message code 1, the code
 * ApptimePostThread sends when an upload is confirmed. Other codes are ignored.
 */
package com.ellavel.apptime;

import android.os.Handler;
import android.os.Message;

import com.utils.cache.DBHelper;

class ApptimeDeleteHandler extends Handler {
	final AppTimeStatisticsService service;

	ApptimeDeleteHandler(AppTimeStatisticsService appTimeStatisticsService) {
		super();
		service = appTimeStatisticsService;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			try {
				// A failing delete is only printed, and the records remain stored.
				DBHelper.getDBHelper().delete_apptime();
			} catch (Exception e) {
				e.printStackTrace();
			}
		default:
			break;
		}
	}
}
