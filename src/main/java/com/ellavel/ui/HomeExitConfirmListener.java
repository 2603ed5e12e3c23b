/*
 * Confirm-button listener for a dialog shown over AbsHomeActivity: the constructor stores the
 * activity, and any click on the button ends that activity.
 */
package com.ellavel.ui;

import android.content.DialogInterface;

/**
 * Finishes the activity when the dialog button is clicked.
 */
class HomeExitConfirmListener implements DialogInterface.OnClickListener {
	final AbsHomeActivity activity;

	HomeExitConfirmListener(AbsHomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Closes AbsHomeActivity whichever dialog button triggered the click.
		activity.finish();
	}
}
