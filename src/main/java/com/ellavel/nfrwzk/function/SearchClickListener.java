/*
 * Starts a new search from the activity's input box. It hides the keyboard and filter panel, then
 * either warns that the keyword is empty or hands the trimmed keyword to the fragment.
 */
package com.ellavel.nfrwzk.function;

import android.view.View;

import com.utils.Utils;

class SearchClickListener implements android.view.View.OnClickListener{
	final NewsSearchActivity.SearchListFragment fragment;

	SearchClickListener(NewsSearchActivity.SearchListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.searchActivity.hideKeyboard();
		fragment.searchActivity.filterPanel.setVisibility(View.GONE);
		String key = fragment.searchActivity.searchInput.getText().toString().trim();
		// Because the input is trimmed first, text made only of spaces counts as empty.
		if (key.length() <= 0) {
			Utils.showToast("请输入关键字进行搜索！");
		} else {
			fragment.initData(key);
		}
	}
}
