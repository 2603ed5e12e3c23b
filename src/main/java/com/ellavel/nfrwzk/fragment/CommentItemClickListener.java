package com.ellavel.nfrwzk.fragment;

import android.view.View;
import android.widget.AdapterView;

// Handle list item click - show the reply layout of the selected item
class CommentItemClickListener implements AdapterView.OnItemClickListener {

	final CommentListFragment fragment;

	CommentItemClickListener(CommentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Ignore rows without an id
		if (id >= 0) {
			// Hide the reply layout of the previously selected item
			if (fragment.selectedHolder != null)
				fragment.selectedHolder.replyLayout.setVisibility(View.GONE);

			// Stores the adapter id, not the list position.
			fragment.selectedPosition = (int) id;
			// Tagged item
			fragment.selectedHolder = (CommentViewHolder) view.getTag();
			fragment.selectedHolder.replyLayout.setVisibility(View.VISIBLE);
		}
	}
}
