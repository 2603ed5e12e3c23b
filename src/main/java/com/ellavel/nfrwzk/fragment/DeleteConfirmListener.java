/*
 * Positive-button handler of the delete dialog. It deletes the chosen favourite's row from the
 * listitemfa table by its nid, removes the item from the adapter's list and refreshes the list. It
 * then shows the cancel-collect toast.
 */
package com.ellavel.nfrwzk.fragment;

import android.content.DialogInterface;

import com.ellavel.nfrwzk.R;
import com.ellavel.entity.Listitem;
import com.utils.Utils;
import com.utils.cache.DBHelper;

// Dialog delete item
class DeleteConfirmListener implements DialogInterface.OnClickListener {

	final ListLongClickListener handler;

	/**
	 * Row position from the long click. The item index is position - 1, so position must be at
	 * least 1.
	 */
	private final int position;

	DeleteConfirmListener(ListLongClickListener handler, int position) {
		this.handler = handler;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Sync with db
		DBHelper.getDBHelper().delete_fav("listitemfa", "nid=?", new String[] { ((Listitem) handler.fragment.adapter.items.get(position - 1)).nid });
		// Sync with cache
		handler.fragment.adapter.items.remove(position - 1);
		handler.fragment.adapter.notifyDataSetChanged();

		Utils.showToast(R.string.cancel_collect);
	}

}
