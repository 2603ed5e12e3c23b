/*
 * Filename filter for File.list or File.listFiles that accepts only names ending in ".properties".
 * The match is case-sensitive.
 */
package com.ellavel.app;

import java.io.File;
import java.io.FilenameFilter;

class PropertiesFileFilter implements FilenameFilter {
	final AppManager manager;

	PropertiesFileFilter(AppManager appManager) {
		super();
		manager = appManager;
	}

	@Override
	public boolean accept(File dir, String filename) {
		if (filename.endsWith(".properties")) {
			return true;
		} else {
			return false;
		}
	}
}
