/*
 * Posts the form parameters and attached files to ShareApplication.statsUrl on its own thread. The
 * local report files are deleted only when the post reports success.
 */
package com.ellavel.app;

import com.utils.FormFile;
import com.utils.HttpUtil;

import java.util.Map;

class FormUploadThread extends Thread {
	final AppManager manager;
	private final FormFile[] files;
	private final Map params;

	FormUploadThread(final AppManager am, final Map map,
			final FormFile[] formFiles) {
		super();
		manager = am;
		params = map;
		files = formFiles;
	}

	@Override
	public void run() {
		try {
			// A false result or any exception leaves every file on disk; the exception is only
			// printed.
			if (HttpUtil.post(ShareApplication.statsUrl, params, files)) {
				// 上传成功后删除报告
				for (FormFile file : files) {
					file.file.delete();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
