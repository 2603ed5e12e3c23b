/*
 * Hides the search activity's help view on click, using GONE so it takes no layout space.
 */
package com.ellavel.nfrwzk.function;

import android.view.View;

class HidePanelClickListener implements android.view.View.OnClickListener{
	final NewsSearchActivity activity;

	HidePanelClickListener(NewsSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.help.setVisibility(View.GONE);
	}

}
