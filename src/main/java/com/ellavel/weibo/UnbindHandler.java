/*
 * Receives the results of WeiboApi.unbindAccount for WeiboManageAdapter. Code 10000 carries the
 * platform name and means success: the handler clears the stored binding, hides the spinner,
 * resets the "wbbd" preference, shows a toast and reloads the list. Code 10001 refreshes the list
 * and hides the spinner. Code 10002 hides the spinner and shows msg.obj as a toast. Code 10022
 * only refreshes the list.
 */
package com.ellavel.weibo;

import android.os.Handler;
import android.os.Message;

import com.utils.Utils;
import com.utils.cache.PerfHelper;

class UnbindHandler extends Handler
{
	final WeiboManageAdapter adapter;

	UnbindHandler(WeiboManageAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
		case 10000:
			String sname = String.valueOf(msg.obj);
			// The mark is reset to "false" for any name, but the user info is blanked to " " only
			// for the five known platforms.
			adapter.db.up_webo(sname, "false", "null");
			if (sname.equals("sina"))
			{
				adapter.db.up_webouserinfo("sina", " ");
			}
			else if (sname.equals("qq"))
			{
				adapter.db.up_webouserinfo("qq", " ");
			}
			else if (sname.equals("renren"))
			{
				adapter.db.up_webouserinfo("renren", " ");
			}
			else if (sname.equals("163"))
			{
				adapter.db.up_webouserinfo("163", " ");
			}
			else if (sname.equals("sohu"))
			{
				adapter.db.up_webouserinfo("sohu", " ");
			}
			WeiboManageAdapter.uiHandler.sendEmptyMessage(WeiboGuanliActivity.loading_no);
			PerfHelper.setInfo("wbbd", false);
			Utils.showToast("解除绑定成功");
			// The refresh re-reads the database, so the row switches back to the bind button.
			adapter.refresh();
			break;
		case 10001:
			adapter.refresh();
			WeiboManageAdapter.uiHandler.sendEmptyMessage(WeiboGuanliActivity.loading_no);
			break;
		case 10002:
			WeiboManageAdapter.uiHandler.sendEmptyMessage(WeiboGuanliActivity.loading_no);
			Utils.showToast(String.valueOf(msg.obj));
			break;
		case 10022:
			adapter.refresh();
			break;
		default:
			break;
		}
	}
}
