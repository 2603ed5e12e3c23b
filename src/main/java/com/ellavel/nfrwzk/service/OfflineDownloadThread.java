/*
 * Fetches the list of offline packages for the requested sections and downloads each new or
 * changed one through OfflineDownloader.downloadPart. ShareApplication.initialized works as a
 * cancel flag: when set before or after a part, the thread clears the notification, timer and
 * owner flags and returns at once. Otherwise a toast reports nothing new, finished or error, and
 * the same flags are reset.
 */
package com.ellavel.nfrwzk.service;

import android.os.Build;

import com.ellavel.nfrwzk.R;
import com.ellavel.app.ShareApplication;
import com.ellavel.cache.HttpLoader;
import com.ellavel.entity.Part;
import com.utils.FinalVariable;
import com.utils.JniUtils;
import com.utils.Utils;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

import java.io.InputStream;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

class OfflineDownloadThread extends Thread {
	final OfflineDownloader owner;
	private final String saList;
	private final DBHelper dbHelper;
	
	OfflineDownloadThread(OfflineDownloader owner, String saList, DBHelper dbHelper) {
		super();
		this.owner = owner;
		this.saList = saList;
		this.dbHelper = dbHelper;
	}

	@Override
	public void run() {
		try {
			JSONArray jsonArray;
			int i;
			// Built once and reused by every later request, including
			// OfflineDownloader.openStream.
			if (ShareApplication.urlParams == null) {
				ShareApplication.urlParams = "&uid="
						+ PerfHelper.getStringData("set_user") + "&e="
						+ JniUtils.getkey() + "&platform=a&pid="
						+ FinalVariable.pid + "&mobile="
						+ URLEncoder.encode(Build.MODEL);
			}
			// The last character of saList is dropped, so an empty saList throws here and ends in
			// the error toast.
			String text = HttpLoader
					.getString("http://offline.example/offline_zip_v2.php?salist="
							+ saList.substring(0, saList.length() - 1)
							+ ShareApplication.urlParams);
			jsonArray = new JSONArray(text);
			int n = jsonArray.length();
			for (i = 0; i < n; i++) {
				Part p = new Part();
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				p.part_name = jsonObject.getString("name");
				p.part_sa = jsonObject.getString("sa");
				p.part_updatetime = jsonObject.getString("mtime");
				// 转义单引号，防止SQL注入
				if ("jingdian".equals(p.part_sa)
						|| (int) dbHelper.counts(
								"part_list",
								"part_sa='" + p.part_sa.replace("'", "''")
										+ "' and part_updatetime<>'"
										+ jsonObject.getString("mtime").replace("'", "''") + "'") != 0) {
					// Reached when sa is "jingdian" or part_list holds a row for that sa with a
					// different update time; downloading then stays true for the rest of the run.
					owner.downloading = true;
					InputStream is = owner.openStream(jsonObject
							.getString("url"));
					if (ShareApplication.initialized) {
						owner.notificationManager
								.cancel(OfflineDownloader.notificationId);
						owner.downloading = false;
						owner.running = false;
						if (owner.timer != null) {
							owner.timer.cancel();
						}
						ShareApplication.initialized = false;
						return;
					}
					if (is != null) {
						owner.downloadPart(is, p);
					}
					if (ShareApplication.initialized) {
						owner.notificationManager
								.cancel(OfflineDownloader.notificationId);
						ShareApplication.initialized = false;
						if (owner.timer != null) {
							owner.timer.cancel();
						}
						owner.downloading = false;
						owner.running = false;
						return;
					}
				}
			}
			// downloading is true only if some part passed the check above, so false means nothing
			// needed updating.
			if (!owner.downloading) {
				Utils.showToast(owner.context.getResources()
						.getString(R.string.download_toast_new));
			} else {
				Utils.showToast(owner.context.getResources()
						.getString(R.string.download_toast_finish));
			}
		} catch (Exception e) {
			Utils.showToast(owner.context.getResources().getString(
					R.string.download_toast_error));
			owner.cancelTimer();
			e.printStackTrace();
		}
		if (owner.notificationManager != null) {
			owner.notificationManager.cancel(OfflineDownloader.notificationId);
		}
		owner.downloading = false;
		owner.running = false;
		ShareApplication.initialized = false;
	}
}
