/*
 * Menu handler for the article screen that reloads the current article when item id 2 is chosen.
 * It deletes the cached HTML file, shows the loading view, clears the WebView cache and history,
 * blanks the page and calls initData. Returning false lets the menu continue its normal handling.
 */
package com.ellavel.ui;

import android.view.MenuItem;
import android.view.View;

import com.utils.FileUtils;

import java.io.File;

class ClearCacheMenuListener implements MenuItem.OnMenuItemClickListener {
	final AbsArticleActivity activity;

	ClearCacheMenuListener(AbsArticleActivity abs) {
		this.activity = abs;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (item.getItemId() == 2) {
			// Cache path is sdPath + "html/" + nid + ".html", so nid 42 maps to html/42.html.
			File f = new File(FileUtils.sdPath + "html/"
					+ activity.current_item.nid + ".html");
			if (f.exists()) {
				f.delete();
			}

			activity.load.setVisibility(View.VISIBLE);
			try {
				activity.wv.clearCache(false);
				activity.wv.clearHistory();
			} catch (Exception e) {
				e.printStackTrace();
			}
			activity.wv.loadData("", "", "");
			activity.initData();
		}
		return false;
	}

}
