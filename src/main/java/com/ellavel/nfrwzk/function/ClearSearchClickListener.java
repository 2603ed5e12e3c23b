/*
 * Empties the search screen's input box on click; the chosen category and the filter panel stay as
 * they are.
 */
package com.ellavel.nfrwzk.function;

import android.view.View;

class ClearSearchClickListener implements View.OnClickListener {
	final NewsSearchActivity activity;

	ClearSearchClickListener(NewsSearchActivity newsSearchActivity) {
		activity = newsSearchActivity;
	}

	@Override
	public void onClick(View v) {
		activity.searchInput.setText("");
	}
}
