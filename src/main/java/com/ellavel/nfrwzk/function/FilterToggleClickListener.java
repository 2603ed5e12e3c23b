/*
 * Toggles the search screen's filter panel. A click on a shown panel hides it. A click on a hidden
 * panel shows it and highlights the tab matching currentCategory, so the panel opens with the
 * active category marked.
 */
package com.ellavel.nfrwzk.function;

import android.view.View;

class FilterToggleClickListener implements View.OnClickListener {
	final NewsSearchActivity activity;

	FilterToggleClickListener(NewsSearchActivity newsSearchActivity) {
		activity = newsSearchActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.filterPanel.getVisibility() == View.VISIBLE) {
			activity.filterPanel.setVisibility(View.GONE);
			return;
		}
		activity.filterPanel.setVisibility(View.VISIBLE);
		if ("126".equals(activity.currentCategory)) {
			activity.highlightTab(activity.reportTab);
		} else if ("88".equals(activity.currentCategory)) {
			activity.highlightTab(activity.viewTab);
		} else if ("139".equals(activity.currentCategory)) {
			activity.highlightTab(activity.columnTab);
		} else if ("87".equals(activity.currentCategory)) {
			activity.highlightTab(activity.classicTab);
		} else if ("2".equals(activity.currentCategory)) {
			activity.highlightTab(activity.authorTab);
		} else {
			activity.highlightTab(activity.allTab);
		}
	}
}
