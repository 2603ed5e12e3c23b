/*
 * Hides the praise icon of the activity's oldHolder once an animation ends, and does nothing when
 * oldHolder is null. Start and repeat events are ignored.
 */
package com.ellavel.nfrwzk.ui;

import android.view.View;
import android.view.animation.Animation;

class HolderAnimationListener implements Animation.AnimationListener
{
	final CommentListActivity activity;

	HolderAnimationListener( CommentListActivity commentListActivity )
	{
		this.activity = commentListActivity;
	}

	@Override
	public void onAnimationEnd( Animation animation )
	{
		if ( this.activity.oldHolder != null )
		{
			this.activity.oldHolder.praiseIcon.setVisibility( View.INVISIBLE );
		}

	}

	@Override
	public void onAnimationRepeat( Animation animation )
	{

	}

	@Override
	public void onAnimationStart( Animation animation )
	{

	}
}
