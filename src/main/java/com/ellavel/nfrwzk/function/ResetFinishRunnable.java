/*
 * Posted through Utils.h after the column reset, even if the reset failed; it hides the sorting
 * screen's loading view and closes the screen.
 */
package com.ellavel.nfrwzk.function;

import android.view.View;

class ResetFinishRunnable implements Runnable {
	final ResetColumnsTask task;

	ResetFinishRunnable(ResetColumnsTask resetColumnsTask) {
		task = resetColumnsTask;
	}

	@Override
	public void run() {
		task.activity.loading.setVisibility(View.GONE);
		task.activity.finish();
	}

}
