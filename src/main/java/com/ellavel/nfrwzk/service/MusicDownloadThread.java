/*
 * MusicService.downloadMusic starts this for an uncached track while the player streams the same
 * URL. Any exception is only logged and removes the partial .tmp file, so the next play finds no
 * cached copy and streams and downloads again.
 */
package com.ellavel.nfrwzk.service;

import com.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Saves a remote track under sdPath/mp3 (through a .tmp file renamed when complete) so later plays
 * read it from disk. fileLength and downloadedBytes on the service track its progress.
 */
class MusicDownloadThread extends Thread {
	final MusicService service;
	private final String path;
	private final String url;
	
	MusicDownloadThread(MusicService service, String url, String path) {
		super();
		this.service = service;
		this.url = url;
		this.path = path;
	}

	@Override
	public void run() {
		FileOutputStream fos = null;
		InputStream is = null;
		try {
			URL downUrl = new URL(url);
			URLConnection conn = downUrl.openConnection();
			conn.connect();
			is = conn.getInputStream();
			// getContentLength returns -1 when the server sends no length.
			service.fileLength = conn.getContentLength();
			File mp3Dir = new File(FileUtils.sdPath + "/mp3");
			if (!mp3Dir.exists()) {
				new File(FileUtils.sdPath + "/mp3").mkdirs();// 创建文件夹
			}
			File tmpFile = new File(path + ".tmp");
			if (!tmpFile.exists()) {
				try {
					tmpFile.createNewFile();// 创建文件
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Copying is skipped only when there is neither a length nor a stream; a missing
			// length alone still copies.
			if (service.fileLength <= 0 && is == null) {
				throw new RuntimeException("stream is null");
			} else {
				fos = new FileOutputStream(tmpFile);
				byte[] buf = new byte[1024 * 4];
				service.downloadedBytes = 0;
				int numread;
				while ((numread = is.read(buf)) != -1) {
					fos.write(buf, 0, numread);
					service.downloadedBytes += numread;
					// The 200 ms pause after each 4096-byte chunk caps the rate near 20480 bytes
					// per second.
					Thread.sleep(200);
				}
				fos.close();
				tmpFile.renameTo(new File(path));
			}
		} catch (Exception e) {
			e.printStackTrace();
			try {
				File file = new File(path + ".tmp");
				if (file.exists()) {
					file.delete();
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		} finally {
			try {
				if (is != null) {
					is.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
