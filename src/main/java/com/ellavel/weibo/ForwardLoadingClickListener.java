/*
 * Setting it on a view makes that view clickable, so taps stop there and do nothing.
 */
package com.ellavel.weibo;

import android.view.View;

/**
 * Click listener tied to one WeiboForwardActivity. Its onClick takes no action.
 */
class ForwardLoadingClickListener implements View.OnClickListener
{
	final WeiboForwardActivity activity;

	ForwardLoadingClickListener(WeiboForwardActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
	}
}
