/*
 * Shows the comment count from msg.what followed by the 条 unit, so 12 becomes "12条".
 * FetchCountThread sends -1 on failure, and -1 or any lower value clears the text.
 */
package com.ellavel.nfrwzk.ui;

import android.os.Handler;
import android.os.Message;

class CommentCountHandler extends Handler
{
	final CommentListActivity activity;

	CommentCountHandler( CommentListActivity commentListActivity )
	{
		super();
		this.activity = commentListActivity;
	}

	@Override
	public void handleMessage( Message msg )
	{
		int num = msg.what;
		if ( num > -1 )
			activity.mCommentNum.setText( num + "条" );
		else
			activity.mCommentNum.setText( "" );
	}
}
