/*
 * Once created, the service runs ApptimeUploadTask at once on a Timer thread. The task and
 * ApptimeDeleteHandler both receive this service, and getUploadData reads the records from
 * DBHelper.
 */
package com.ellavel.apptime;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.utils.cache.DBHelper;

import java.util.Timer;

import org.json.JSONArray;

/**
 * 使用时长统计服务：启动时上传已结束的使用记录，上传成功后删除
 */
public class AppTimeStatisticsService extends Service {

	Handler uploadHandler;
	private Timer timer;

	@Override
	public void onCreate() {
		super.onCreate();
		uploadHandler = new ApptimeDeleteHandler(this);
		// true makes it a daemon thread, which won't keep the process alive.
		timer = new Timer(true);
		timer.schedule(new ApptimeUploadTask(this), 0);
	}

	JSONArray getUploadData() {
		return DBHelper.getDBHelper().get_apptime();
	}

	@Override
	public void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
