package com.ellavel.nfrwzk.function;

import com.utils.Utils;
import com.utils.cache.DBHelper;

/**
 * Does the same delete-and-rewrite as SaveColumnsTask. The shared list is cleared whether or not
 * the write succeeded.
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
			dbhelper.initparts(ColumnSortingActivity.list);

		} catch (Exception e) {
			e.printStackTrace();
		}
		ColumnSortingActivity.list.clear();
		Utils.h.post(new ResetFinishRunnable(this));

	}
}
