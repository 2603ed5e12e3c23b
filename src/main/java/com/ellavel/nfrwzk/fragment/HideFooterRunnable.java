/*
 * Hides the picture list's footer layout. PicListHandler posts it after an empty result or a JSON
 * error.
 */
package com.ellavel.nfrwzk.fragment;

import android.view.View;

class HideFooterRunnable implements Runnable {

	final PicListHandler handler;

	HideFooterRunnable(PicListHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.fragment.footerLayout.setVisibility(View.GONE);
	}
}
