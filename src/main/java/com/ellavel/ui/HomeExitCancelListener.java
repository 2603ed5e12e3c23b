/*
 * Cancel-button listener for a dialog shown over AbsHomeActivity; the activity is stored when
 * built, but a click changes nothing in it.
 */
package com.ellavel.ui;

import android.content.DialogInterface;

/**
 * Empty dialog click listener.
 */
class HomeExitCancelListener implements DialogInterface.OnClickListener {
	final AbsHomeActivity activity;

	HomeExitCancelListener(AbsHomeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Does nothing. The click only lets the dialog close, and activity is never used.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
