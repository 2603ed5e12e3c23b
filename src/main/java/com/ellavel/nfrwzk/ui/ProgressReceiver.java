/*
 * Updates the article audio progress bar and elapsed time from the total and position extras of
 * each broadcast. Both are treated as milliseconds by the time formatting.
 */
package com.ellavel.nfrwzk.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProgressReceiver extends BroadcastReceiver
{
	final ArticleActivity activity;

	ProgressReceiver( ArticleActivity activity )
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive( Context context, Intent intent )
	{
		activity.mp3_duration = intent.getIntExtra( "total", 1 );
		int position = intent.getIntExtra( "position", 0 );
		activity.progressBar.setMax( 100 );
		if ( activity.mp3_duration != 0 )
		{
			// Progress is scaled to a 0–100 bar, so position 90000 of total 180000 gives 50 and
			// the label 01:30. A total of 0 skips this block, which avoids dividing by zero.
			activity.progressBar.setProgress( position * 100 / activity.mp3_duration );
			if ( position != 0 )
			{
				activity.music_time.setText( String.format( "%02d", position / 1000 / 60 ) + ":" + String.format( "%02d", position / 1000 % 60 ) );
			}
		}

	}
}
