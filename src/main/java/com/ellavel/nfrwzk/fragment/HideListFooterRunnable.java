/*
 * Reaches the footer through handler.fragment, so that fragment's footer_content must be set
 * before this runs.
 */
package com.ellavel.nfrwzk.fragment;

import android.view.View;

/**
 * Hides the load-more footer. It is posted through the fragment's handler, so the change happens
 * on that handler's thread.
 */
class HideListFooterRunnable implements Runnable {

	final ListMessageHandler handler;

	HideListFooterRunnable(ListMessageHandler listMessageHandler) {
		handler = listMessageHandler;
	}

	@Override
	public void run() {
		handler.fragment.footer_content.setVisibility(View.GONE);
	}

}
