/*
 * Confirm-side listener for a dialog over AbsMainActivity; whichever button it is attached to, a
 * click calls finish on the stored activity.
 */
package com.ellavel.ui;

import android.content.DialogInterface;

/**
 * Dialog button that closes the main activity.
 */
class MainExitConfirmListener implements DialogInterface.OnClickListener{
	final AbsMainActivity activity;

	MainExitConfirmListener(AbsMainActivity a){
		this.activity=a;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
