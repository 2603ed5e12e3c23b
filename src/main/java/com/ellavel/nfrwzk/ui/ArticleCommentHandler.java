/*
 * Shows the comment count from msg.what on the article screen. A value above 999 shows "999+", 0
 * to 999 shows the number, and any negative value clears the text.
 */
package com.ellavel.nfrwzk.ui;

import android.os.Handler;
import android.os.Message;

/** 获得评论数量的Handler */
class ArticleCommentHandler extends Handler
{
	final ArticleActivity activity;

	ArticleCommentHandler( ArticleActivity activity )
	{
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage( Message msg )
	{
		int num = msg.what;
		if ( num > 999 )
			this.activity.comment_number.setText( "999+" );
		else if ( num >= 0 )
			this.activity.comment_number.setText( num + "" );
		else
			this.activity.comment_number.setText( "" );
	}
}
