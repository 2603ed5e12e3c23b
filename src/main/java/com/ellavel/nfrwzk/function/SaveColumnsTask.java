package com.ellavel.nfrwzk.function;

import com.utils.Utils;
import com.utils.cache.DBHelper;

/**
 * Rewrites the stored parts from ColumnSortingActivity.list. It hands the finish back through
 * Utils.h.
 */
class SaveColumnsTask implements Runnable {
	final ColumnSortingActivity activity;

	SaveColumnsTask(ColumnSortingActivity columnSortingActivity) {
		activity = columnSortingActivity;
	}

	@Override
	public void run() {
		DBHelper dbhelper = DBHelper.getDBHelper();
		try {
			dbhelper.delete_parts();
			dbhelper.initparts(ColumnSortingActivity.list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The shared list is cleared even when the database write failed.
		ColumnSortingActivity.list.clear();
		Utils.h.post(new SaveFinishRunnable(this));
	}
}
