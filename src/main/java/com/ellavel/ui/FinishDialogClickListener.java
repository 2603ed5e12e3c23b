package com.ellavel.ui;

import android.content.DialogInterface;

/**
 * Dialog button that closes the main activity.
 */
class FinishDialogClickListener implements DialogInterface.OnClickListener{
	final AbsMainActivity activity;

	FinishDialogClickListener(AbsMainActivity a){
		this.activity=a;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
