/*
 * Cancel listener built with its UpdateDialogRunner; onClick reads neither the dialog nor which
 * button was pressed.
 */
package com.ellavel.cache;

import android.content.DialogInterface;

/**
 * 取消：nothing to do, the dialog closes by itself after a button press.
 */
class CancelClickListener implements DialogInterface.OnClickListener {
	final UpdateDialogRunner runner;

	CancelClickListener(UpdateDialogRunner runner) {
		this.runner = runner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
