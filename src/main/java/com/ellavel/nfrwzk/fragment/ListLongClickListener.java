package com.ellavel.nfrwzk.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

// Long click: ask to delete the item
class ListLongClickListener implements AdapterView.OnItemLongClickListener {

	final ListFragment_cmn fragment;

	ListLongClickListener(ListFragment_cmn fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int index, long id) {
		// The index is passed on unchanged. The confirm listener subtracts one from it.
		new AlertDialog.Builder(fragment.getActivity()).setMessage("您确认要删除本条记录吗？").setPositiveButton("确定", new DeleteConfirmListener(this, index)).setNegativeButton("取消", new CancelClickListener(this)).show();
		// Consumed, so the row does not also open its article.
		return true;
	}

}
