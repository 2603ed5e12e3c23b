package com.ellavel.ui;

import com.ellavel.entity.Data;
import com.ellavel.fragment.DataCallback;

/**
 * Displays the date of the received data in the header TextView.
 */
class CommentDateCallback implements DataCallback {
	final AbsArticleCommentsActivity activity;

	CommentDateCallback(AbsArticleCommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onData(Data data) {
		// data must be non-null. Its date is shown wrapped in parentheses in the header text.
		activity.how_text.setText("(" + data.date + ")");
	}
}
