/*
 * Click listener built with a search list fragment, which it keeps in a field; its click handler
 * takes no action.
 */
package com.ellavel.nfrwzk.function;

import android.view.View;

class EmptyClickListener implements android.view.View.OnClickListener{
	final NewsSearchActivity.SearchListFragment fragment;

	EmptyClickListener(NewsSearchActivity.SearchListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		
	}
}
