/*
 * Downloads offline content packages as zips into sdPath/cache, unpacks them into sdPath/html and
 * records each part's update time so it is skipped until the server's time changes. startDownload
 * starts an OfflineDownloadThread unless one is running; that thread calls openStream, which
 * stores contentLength, then downloadPart. Progress goes out at the start, every second from a
 * Timer and at the end, to ShareApplication.handler or to the notification showNotification
 * builds.
 */
package com.ellavel.nfrwzk.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.widget.RemoteViews;

import com.ellavel.app.ShareApplication;
import com.ellavel.entity.DownloadProgress;
import com.ellavel.entity.Part;
import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.ui.DownLoadInfo;
import com.ellavel.nfrwzk.util.ZipExtractor;
import com.utils.FileUtils;
import com.utils.Utils;
import com.utils.cache.DBHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;

public class OfflineDownloader {
	public static OfflineDownloader instance;

	public static int notificationId = 191722439;

	/**
	 * Set by openStream for the current part and used as the progress total; downloadedLength
	 * counts bytes written by downloadPart.
	 */
	int contentLength;
	int downloadedLength;

	NotificationManager notificationManager;

	Notification notification;
	public Context context;
	/**
	 * downloading marks that some part was fetched this run; running blocks a second startDownload
	 * until the thread ends.
	 */
	public boolean downloading;
	boolean running;
	Timer timer = new Timer();
	DownloadProgress progress = new DownloadProgress();

	public OfflineDownloader(Context context) {
		this.context = context;
	}

	public static OfflineDownloader getInstance() {
		if (instance == null) {
			instance = new OfflineDownloader(ShareApplication.getInstance());
		}
		return instance;
	}

	public InputStream openStream(String path) throws IOException {
		// Every request carries the query string in ShareApplication.urlParams, which
		// OfflineDownloadThread builds before its first call.
		String url = path + "?" + ShareApplication.urlParams;
		HttpURLConnection connection = (HttpURLConnection) new URL(url)
				.openConnection();
		connection.setDoInput(true);
		connection.setConnectTimeout(10000);
		connection.setRequestMethod("GET");
		connection.connect();
		InputStream is = null;
		// Returns null unless the response code is 200; the caller then skips the part.
		for (int i = 0; i < 4; i++) {
			if (connection.getResponseCode() == 200) {
				is = connection.getInputStream();
				contentLength = connection.getContentLength();
				break;
			}
		}
		return is;
	}

	/**
	 * Builds but does not post the notification; updateProgress posts it under notificationId. The
	 * bar starts at half of totalBytes until the first update.
	 */
	public void showNotification(int totalBytes, String p) {
		notificationManager = (NotificationManager) this.context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification(R.drawable.ic_push,
				"开始下载" + p, System.currentTimeMillis());
		notification.contentView = new RemoteViews(context.getPackageName(),
				R.layout.notification);
		notification.contentView.setProgressBar(R.id.status_progress,
				totalBytes, totalBytes / 2, false);
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		Intent intent = new Intent(this.context, DownLoadInfo.class);
		PendingIntent pendingIntent = PendingIntent.getActivity(this.context,
				0, intent, PendingIntent.FLAG_IMMUTABLE);
		notification.contentIntent = pendingIntent;
		// 通知渠道：Android 8 起没有渠道的通知不会显示
		notificationManager.createNotificationChannel(new NotificationChannel("offline",
				"离线下载", NotificationManager.IMPORTANCE_LOW));
		// recoverBuilder rebuilds the notification so it carries the channel created above.
		notification = Notification.Builder.recoverBuilder(context, notification)
				.setChannelId("offline").build();
	}

	public void extractHtml(File file) {
		String path = FileUtils.sdPath + "/html/";
		if (file.exists()) {
			File f2 = new File(path);
			if (!f2.exists()) {
				f2.mkdirs();
			}
			// Extraction runs only when the html path is a directory; the zip is deleted
			// afterwards.
			if (!f2.isFile()) {
				int flags = 2049;
				new ZipExtractor(flags).extract(file.getAbsolutePath(), path);
				file.delete();
			}
		}
	}

	public void downloadPart(InputStream is, Part p) throws IOException {
		String path = FileUtils.sdPath + "/cache";
		File f = new File(path);
		if (!f.exists()) {
			f.mkdirs();
		}
		// With canonical paths a part_sa such as "../x" resolves outside the cache directory, and
		// the method throws before writing.
		File dir = f.getCanonicalFile();
		File file = new File(dir, p.part_sa + ".zip").getCanonicalFile();
		if (!file.getPath().startsWith(dir.getPath() + File.separator)) {
			throw new IOException("Invalid part name: " + p.part_sa);
		}
		if (file.exists()) {
			file.delete();
		}
		file.createNewFile();

		FileOutputStream fos = new FileOutputStream(file);
		byte[] bytes = new byte[500 * 1024];
		downloadedLength = 0;
		showNotification(this.contentLength, p.part_name);
		updateProgress(p.part_name);
		startTimer(p.part_name);
		int bytesRead;
		while ((bytesRead = is.read(bytes)) != -1) {
			// A set initialized flag stops the copy at once; OfflineDownloadThread sees the same
			// flag and does the cleanup.
			if (ShareApplication.initialized) {
				return;
			}
			fos.write(bytes, 0, bytesRead);
			downloadedLength += bytesRead;
			fos.flush();
		}
		updateProgress(p.part_name);
		cancelTimer();
		fos.close();
		is.close();
		extractHtml(file);
		// Storing the new update time makes the next run's part_list check skip this part.
		DBHelper.getDBHelper().update_part_update(p.part_updatetime, p.part_sa);
	}

	/**
	 * A cancelled Timer cannot schedule again, so startTimer creates a new one for each part.
	 */
	public void cancelTimer() {
		this.timer.cancel();
	}

	public void startTimer(String text) {
		this.timer = new Timer();
		this.timer.schedule(new ProgressTimerTask(this, text), 0L, 1000L);
	}

	public void updateProgress(String text) {
		// With a handler registered, progress goes to the UI as a message that reuses the same
		// DownloadProgress object every time.
		if (ShareApplication.handler != null) {
			progress.count = (downloadedLength);
			progress.length = (contentLength);
			progress.status = (text);
			Message message = new Message();
			message.obj = progress;
			ShareApplication.handler.sendMessage(message);
		} else {
			// 没有进度条handler，直接更新Notification
			notification.contentView.setProgressBar(R.id.status_progress,
					contentLength, downloadedLength, false);
			notification.contentView.setTextViewText(R.id.status_text, ("正在下载:"
					+ text));
			// For example 250000 of 1000000 bytes gives 25%.
			int percent = (int) (((double) downloadedLength / (double) contentLength) * 100D);
			notification.contentView.setTextViewText(R.id.status_percent,
					String.valueOf(percent) + "%");
			notificationManager.notify(notificationId, notification);
		}
	}

	public void startDownload(String sqlFormat) {
		if (this.running) {
			Utils.showToast(context.getResources()
					.getString(R.string.download_r_toast));
		} else {
			// Set before the thread starts and cleared by it when it ends or is cancelled.
			this.running = true;
			DBHelper dbHelper = DBHelper.getDBHelper();
			new OfflineDownloadThread(this, sqlFormat, dbHelper).start();
		}
	}
}
