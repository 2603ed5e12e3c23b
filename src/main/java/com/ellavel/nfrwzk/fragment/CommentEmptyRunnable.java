package com.ellavel.nfrwzk.fragment;

/**
 * Posting this runs nothing; it only takes a turn in the handler queue.
 */
class CommentEmptyRunnable implements Runnable {

	final CommentListFragment fragment;

	CommentEmptyRunnable(CommentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		// Does nothing
	}
}
