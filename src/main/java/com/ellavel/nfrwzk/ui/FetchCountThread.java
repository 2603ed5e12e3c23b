/*
 * Fetches the comment count off the UI thread from the pinglun_num_url string plus query, and
 * passes it to commentCountHandler as the message what. Any exception leaves the value at -1,
 * which clears the count display.
 */
package com.ellavel.nfrwzk.ui;

import com.ellavel.app.picture.ContentLoader;
import com.ellavel.nfrwzk.R;

class FetchCountThread extends Thread
{

	final CommentListActivity activity;

	private final String query;

	FetchCountThread( CommentListActivity activity, String query )
	{
		super();
		this.activity = activity;
		this.query = query;
	}

	@Override
	public void run()
	{
		int num = -1;
		try
		{
			num = ContentLoader.countItems( this.activity.getString( R.string.pinglun_num_url ) + this.query );
		} catch ( Exception e )
		{
			e.printStackTrace();
		}
		this.activity.commentCountHandler.sendEmptyMessage( num );
	}

}
