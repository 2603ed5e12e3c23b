/*
 * Tapping the popup view dismisses the activity's current popup and clears the reference; a later
 * tap finds null and does nothing.
 */
package com.ellavel.ui;

import android.view.View;

/**
 * Dismisses the big-image popup.
 */
class ImagePopupDismissListener implements View.OnClickListener {
	final ArticleWebViewClient webClient;

	ImagePopupDismissListener(ArticleWebViewClient webClient) {
		this.webClient = webClient;
	}

	@Override
	public void onClick(View v) {
		if (webClient.activity.pop != null) {
			webClient.activity.pop.dismiss();
			webClient.activity.pop = null;
		}
	}
}
