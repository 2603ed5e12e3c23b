/*
 * Application subclass that holds process-wide static state, which other classes read directly
 * (for example statsUrl for report uploads). On startup it wires the shared handler, AppManager
 * and the database helper.
 */
package com.ellavel.app;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.view.Display;

import com.utils.Utils;
import com.utils.cache.DBHelper;
import com.utils.cache.ImageFetcher;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareApplication extends Application{
	public static ShareApplication instance;
	public static Handler handler;
	public static Display display;
	public static String urlParams;
	public static List tempList;
	public static List itemList;
	public static Map cacheMap = new HashMap();
	public static ImageFetcher imageFetcher;
	public static boolean initialized = false;

	public static String userFbKey = "user_fb";
	public static String userEmailKey = "user_email";
	public static String pingleKey = "pingle";
	// 数据上传路径
	public static String statsUrl = "http://pig.example/pigins.php";
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	public static ShareApplication getInstance() {
		return instance;
	}

	public String getVersionName() {
		// This default is returned only when the package manager cannot find this package.
		String versionName = "1.0.0";
		PackageManager pm = this.getPackageManager();
		try {
			PackageInfo pinfo = pm.getPackageInfo(this.getPackageName(), 0);
			versionName = pinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}

	@Override
	public void onCreate() {
		// onCreate runs on the main thread, so this Handler binds to the main looper.
		Utils.h = new Handler();
		// AppManager is initialised and started before instance is assigned, so code run
		// synchronously by init or start sees getInstance() return null on first launch.
		AppManager am = AppManager.getInstance();
		am.init(this.getApplicationContext());
		am.start();
		instance = this;
		DBHelper.getDBHelper();
		super.onCreate();
	}
}
