package com.ellavel.nfrwzk.fragment;

import android.view.View;

import com.ellavel.nfrwzk.R;

// 接口实现，查看更多
class LoadMoreClickListener implements View.OnClickListener {

	final ListFragment_tpgs fragment;

	LoadMoreClickListener(ListFragment_tpgs listFragment_tpgs) {
		fragment = listFragment_tpgs;
	}

	@Override
	public void onClick(View v) {
		// The loading flag keeps a second tap from starting another request. currentPage moves to
		// the next page before loadMore reads it.
		if (!fragment.loading) {
			fragment.loading = true;
			fragment.currentPage++;
			fragment.text.setText(fragment.resources.getString(R.string.loading_more));
			fragment.load_pb.setVisibility(View.VISIBLE);
			fragment.loadMore();
		}
	}
}
