package com.ellavel.nfrwzk.function;

import java.util.ArrayList;

import com.utils.Utils;
import com.utils.cache.DBHelper;

/**
 * Does the same delete-and-rewrite as SaveColumnsTask.
 */
class ResetColumnsTask implements Runnable {
	final ColumnSortingActivity activity;

	ResetColumnsTask(ColumnSortingActivity columnSortingActivity) {
		activity = columnSortingActivity;
	}

	@Override
	public void run() {
		DBHelper dbhelper = DBHelper.getDBHelper();
		try {
			dbhelper.delete_parts();
			// A copy, so the header rows initparts drops stay in the list the screen still shows.
			dbhelper.initparts(new ArrayList(ColumnSortingActivity.list));

		} catch (Exception e) {
			e.printStackTrace();
		}
		Utils.h.post(new ResetFinishRunnable(this));

	}
}
