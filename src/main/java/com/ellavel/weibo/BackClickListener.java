package com.ellavel.weibo;

import android.app.Activity;
import android.view.View;

/**
 * Closes the activity it was built with.
 */
class BackClickListener implements View.OnClickListener
{
	final Activity activity;

	BackClickListener(Activity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.finish();
	}
}
