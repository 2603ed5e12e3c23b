/*
 * Runnable that builds a fresh AdManager on each run and has it show the popup ad over the stored
 * AbsMainActivity.
 */
package com.ellavel.ui;

import com.ellavel.ad.AdManager;

/**
 * Shows the popup ad with the same arguments the home screen uses.
 */
class PopupAdRunnable implements Runnable{

	final AbsMainActivity activity;
	PopupAdRunnable(AbsMainActivity a){
		this.activity=a;
	}
	@Override
	public void run() {
		new AdManager().showPopupAd(activity, 2, 2, "");
	}
	
}
