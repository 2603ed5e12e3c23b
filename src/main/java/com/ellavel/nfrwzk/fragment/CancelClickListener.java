/*
 * Negative-button handler of the delete dialog; it does nothing, so the dialog closes and the item
 * stays in the list.
 */
package com.ellavel.nfrwzk.fragment;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final ListLongClickListener handler;

	CancelClickListener(ListLongClickListener handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// No any processing
	}

}
