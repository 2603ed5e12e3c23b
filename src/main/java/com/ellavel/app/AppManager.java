/*
 * init must run before start or any crash, since both use the context it stores. A crash writes
 * one properties file and then hands on to the earlier handler. The next start sends every saved
 * report in one background upload.
 */
package com.ellavel.app;

import android.content.Context;
import android.os.Build;

import com.utils.FormFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 崩溃报告：an uncaught exception is saved as a .properties file in the app's files folder, and
 * start() uploads the saved reports to ShareApplication.statsUrl. Runs before
 * ShareApplication.instance is set, so it uses only the context it is given.
 */
public class AppManager implements Thread.UncaughtExceptionHandler {
	private static AppManager instance;
	private Context context;
	private Thread.UncaughtExceptionHandler defaultHandler;

	public static AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		// Without this check a second init would save this object as its own earlier handler, and
		// uncaughtException would then call itself.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	/**
	 * 上传以前保存的崩溃报告
	 */
	public void start() {
		File[] reports = context.getFilesDir().listFiles(new PropertiesFileFilter(this));
		// listFiles gives null if the folder can't be read; that case and an empty folder both end
		// here with no upload.
		if (reports == null || reports.length == 0) {
			return;
		}
		FormFile[] files = new FormFile[reports.length];
		for (int i = 0; i < reports.length; i++) {
			files[i] = new FormFile(reports[i], "file", "text/plain");
		}
		Map params = new HashMap();
		params.put("package", context.getPackageName());
		new FormUploadThread(this, params, files).start();
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Properties report = new Properties();
		StringWriter trace = new StringWriter();
		ex.printStackTrace(new PrintWriter(trace));
		// The cast needs the context given to init to be the ShareApplication itself.
		report.put("version", ((ShareApplication) context).getVersionName());
		report.put("model", Build.MODEL);
		report.put("sdk", String.valueOf(Build.VERSION.SDK_INT));
		report.put("time", String.valueOf(System.currentTimeMillis()));
		report.put("stack_trace", trace.toString());
		try {
			// The file is named from a second currentTimeMillis call, so the name can differ
			// slightly from the stored time.
			FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), "crash-" + System.currentTimeMillis() + ".properties"));
			report.store(out, null);
			out.close();
		} catch (Exception e) {
			// A failed write is only printed, so the crash still reaches the earlier handler.
			e.printStackTrace();
		}
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
