/*
 * Click listener that ListFragment.addListener attaches to the footer view; its onClick runs no
 * code.
 */
package com.ellavel.fragment;

import android.view.View;

class FooterClickListener implements View.OnClickListener {
	final ListFragment owner;
	FooterClickListener(ListFragment fragment) {
		owner = fragment;
	}
	public void onClick(View v) {
		
		
	}
}
