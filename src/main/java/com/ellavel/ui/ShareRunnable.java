package com.ellavel.ui;

import com.ellavel.ad.AdManager;

/**
 * Shows the popup ad with the same arguments the home screen uses.
 */
class ShareRunnable implements Runnable{

	final AbsMainActivity activity;
	ShareRunnable(AbsMainActivity a){
		this.activity=a;
	}
	@Override
	public void run() {
		new AdManager().showPopupAd(activity, 2, 2, "");
	}
	
}
