/*
 * Resets the comment list footer to its idle state by hiding the progress bar and showing the
 * loading_n text. LoadMoreCommentsTask posts it to the UI thread after a page load ends.
 */
package com.ellavel.nfrwzk.ui;

import android.view.View;

import com.ellavel.nfrwzk.R;

class  ListFooterUpdater implements Runnable
{

	final LoadMoreCommentsTask task;

	ListFooterUpdater( LoadMoreCommentsTask loadMoreCommentsTask )
	{
		this.task = loadMoreCommentsTask;
	}

	@Override
	public void run()
	{
		this.task.activity.mListFooterProgressBar.setVisibility( View.GONE );
		this.task.activity.mListFooterText.setText( this.task.activity.mResources.getString( R.string.loading_n ) );
	}

}
