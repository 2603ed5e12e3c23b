/*
 * Shows or hides the psloading spinner of WeiboGuanliActivity in response to the loading_yes and
 * loading_no messages that other parts of the package send through the static
 * WeiboManageAdapter.uiHandler.
 */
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
		// loading_yes shows psloading and loading_no hides it. Other codes are ignored.
		switch (msg.what)
		{
		case WeiboGuanliActivity.loading_yes:
			activity.psloading.setVisibility(View.VISIBLE);
			break;
		case WeiboGuanliActivity.loading_no:
			activity.psloading.setVisibility(View.GONE);
			break;

		default:
			break;
		}
	}
}
