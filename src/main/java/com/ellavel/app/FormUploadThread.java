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
			HttpUtil.post(ShareApplication.statsUrl, params, files);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
