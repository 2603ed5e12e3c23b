package com.ellavel.weibo;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class GuanliHandler extends Handler
{
	final WeiboGuanliActivity activity;

	GuanliHandler(WeiboGuanliActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// what 1 shows psloading and 2 hides it. Other codes are ignored.
		switch (msg.what)
		{
		case 1:
			activity.psloading.setVisibility(View.VISIBLE);
			break;
		case 2:
			activity.psloading.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}
}
