/*
 * Start screen that prepares preferences, the database, screen size and location, then runs
 * InitRunnable on a background thread. InitRunnable posts its result to InitHandler on the main
 * thread. InitHandler either closes the screen with an error toast or calls begin_StartActivity.
 * That method builds the shared URL query string, starts the push and statistics services, opens
 * the activity named by a string resource and finishes.
 */
package com.ellavel.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import com.ellavel.AnimResIds;
import com.ellavel.StringIds;
import com.ellavel.app.ShareApplication;
import com.ellavel.apptime.AppTimeStatisticsService;
import com.ellavel.push.MPushService;
import com.utils.FinalVariable;
import com.utils.GpsUtils;
import com.utils.JniUtils;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import java.net.URLEncoder;

public class BaseInitActivity extends Activity {
	public Handler handler = new InitHandler(this);

	protected void onCreate(Bundle savedInstanceState) {
		// 无标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 全屏显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		PerfHelper.getPerferences(this.getApplicationContext());
		DBHelper.getDBHelper();
		// Screen width and height in pixels are stored for later reads through PerfHelper.
		PerfHelper.setInfo(PerfHelper.phone_w,
				getResources().getDisplayMetrics().widthPixels);
		PerfHelper.setInfo(PerfHelper.phone_h,
				getResources().getDisplayMetrics().heightPixels);
		GpsUtils.getLocation();
		initDataUserInfo();
	}

	// 登录认证
	public void initDataUserInfo() {
		new Thread(new InitRunnable(this)).start();
	}

	/**
	 * Exceptions propagate to InitRunnable, which treats any failure as message 4.
	 */
	public void initparts() throws IllegalAccessException {
		DBHelper.getDBHelper().initparts();
	}

	/**
	 * Empty hook run on the background thread after the start-up attempt.
	 */
	public void initNetPart() {
	}

	public void begin_StartActivity() {
		// Query string shared by later requests: user id, a key from JniUtils, pid and the
		// URL-encoded device model. For example, model "A 1" becomes "A+1".
		ShareApplication.urlParams = "&uid="
				+ PerfHelper.getStringData(PerfHelper.P_USER) + "&e="
				+ JniUtils.getkey() + "&platform=a&pid="
				+ FinalVariable.pid + "&mobile="
				+ URLEncoder.encode(Build.MODEL);
		// app启动后启动推送
		MPushService.startPush(this);
		// app统计服务
		Intent sisdas = new Intent(this, AppTimeStatisticsService.class);
		startService(sisdas);
		startActivity(new Intent().setClassName(this, getResources().getString(StringIds.push_main)));
		overridePendingTransition(AnimResIds.init_in,
				AnimResIds.init_out);
		// Finishing removes this screen, so back from the opened activity does not return here.
		finish();
	}

}
