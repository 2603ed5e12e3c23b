/*
 * Posted through Utils.h after SaveColumnsTask, even on failure; it hides the loading view and
 * closes the screen.
 */
package com.ellavel.nfrwzk.function;

import android.view.View;

class SaveFinishRunnable implements Runnable {
	final SaveColumnsTask task;

	SaveFinishRunnable(SaveColumnsTask saveColumnsTask) {
		task = saveColumnsTask;
	}

	@Override
	public void run() {
		task.activity.loading.setVisibility(View.GONE);
		task.activity.finish();
	}
}
