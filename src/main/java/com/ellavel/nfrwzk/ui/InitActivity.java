/*
 * Splash screen that prepares app-wide state and then hands over to MainActivity. onCreate saves
 * the screen size, asks for the location, starts a shortcut thread on first load and runs an
 * AdLoader on the start_ad view. The main screen opens either from begin_StartActivity, when the
 * ad has no content and was not clicked, or from onResume after the ad was clicked. Both paths
 * build ShareApplication.urlParams, start push and the usage-time service, and finish this
 * activity, so they must be changed together.
 */
package com.ellavel.nfrwzk.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.ellavel.ad.AdLoader;
import com.ellavel.app.ShareApplication;
import com.ellavel.apptime.AppTimeStatisticsService;
import com.ellavel.entity.Data;
import com.ellavel.nfrwzk.R;
import com.ellavel.app.picture.ContentLoader;
import com.ellavel.push.MPushService;
import com.ellavel.ui.BaseInitActivity;
import com.utils.FinalVariable;
import com.utils.GpsUtils;
import com.utils.JniUtils;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import java.net.URLEncoder;

/**
 * 启动
 */
public class InitActivity extends BaseInitActivity {

	public Handler handler = new InitHandler(this);

	@Override
	public void begin_StartActivity() {
		// Prints the same condition that the following branch tests.
		System.out.println(!startupTask.hasContent && !startupTask.clicked);
		// 启动主界面
		if (!startupTask.hasContent && !startupTask.clicked) {
			// Builds the query string for later requests from the stored user id, the key from
			// JniUtils, platform a, the pid constant and the URL-encoded device model.
			ShareApplication.urlParams = "&uid="
					+ PerfHelper.getStringData("set_user") + "&e="
					+ JniUtils.getkey() + "&platform=a&pid=" + FinalVariable.pid + "&mobile="
					+ URLEncoder.encode(Build.MODEL);
			MPushService.startPush(this);
			this.startService(new Intent(this, AppTimeStatisticsService.class));
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			finish();
		}
	}

	@Override
	public void initDataUserInfo() {
		new Thread(new InitRunnable(this)).start();
	}

	@Override
	public void initNetPart() {
		try {
			// An empty stored value is seeded with ten zeros before any update check.
			if ("".equals(PerfHelper.getStringData("lastupdate")))
				PerfHelper.setInfo("lastupdate", "0000000000");

			String update = ContentLoader
					.checkUpdate(getString(R.string.app_update));
			// A null result skips the part-list download. Any exception is printed and swallowed,
			// so super.initNetPart still runs.
			if (update != null) {
				ContentLoader.downloadPartLists(getString(R.string.app_list)
						+ update);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		super.initNetPart();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Finishes the splash screen whatever request or result came back.
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before any content view is set, which is why it
		// comes ahead of setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		PerfHelper.getPerferences(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start);

		// 保存当前的手机分辨率
		Display d = getWindowManager().getDefaultDisplay();
		ShareApplication.display = d;
		PerfHelper.setInfo(PerfHelper.phone_w, d.getWidth());
		PerfHelper.setInfo(PerfHelper.phone_h, d.getHeight());

		PerfHelper.getPerferences(this);
		GpsUtils.getLocation();

		// A missing or false flag counts as a first load.
		if (!PerfHelper.getBooleanData("isNotFirstLoad"))
			startBackgroundTask();

		startupTask = new AdLoader(findViewById(R.id.start_ad));
		startupTask.execute((Object[]) null);
	}

	private void startBackgroundTask() {
		new CreateShortcutThread(this).start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// startupTask is created in onCreate, which runs before onResume, so it is already set
		// here.
		if (startupTask.clicked) {
			ShareApplication.urlParams = "&uid="
					+ PerfHelper.getStringData("set_user") + "&e="
					+ JniUtils.getkey() + "&platform=a&pid=" + FinalVariable.pid + "&mobile="
					+ URLEncoder.encode(Build.MODEL);
			MPushService.startPush(this);
			this.startService(new Intent(this, AppTimeStatisticsService.class));
			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
			finish();
		}

	}

	AdLoader startupTask;
	Data data = null;
	DBHelper dbHelper = DBHelper.getDBHelper();
}
