/*
 * Cancel-side counterpart of MainExitConfirmListener for AbsMainActivity; the stored activity is
 * kept but onClick leaves it untouched.
 */
package com.ellavel.ui;

import android.content.DialogInterface;

/**
 * Dialog button that only dismisses the dialog and keeps the activity open.
 */
class MainExitCancelListener implements DialogInterface.OnClickListener{
	final AbsMainActivity activity;

	MainExitCancelListener(AbsMainActivity a){
		this.activity=a;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
			}

}
