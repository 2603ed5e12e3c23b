package com.ellavel.weibo;

import android.view.View;

/**
 * Closes the WeiboGuanliActivity it was built with.
 */
class BackClickListener implements View.OnClickListener
{
	final WeiboGuanliActivity activity;

	BackClickListener(WeiboGuanliActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
