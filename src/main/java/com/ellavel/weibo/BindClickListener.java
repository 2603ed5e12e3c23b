/*
 * Handles taps on the bind/unbind button of a WeiboManageAdapter row. The row's platform name
 * comes from the view tag, and the current mark is read fresh from the database. A "false" mark
 * opens WeiboBangdingActivity on a bind page for that platform. A "true" mark shows the list
 * spinner and starts an asynchronous unbind whose result goes to the adapter's UnbindHandler.
 * Afterwards the hosting activity finishes if it was opened from the article share flow.
 */
package com.ellavel.weibo;

import android.content.Intent;
import android.view.View;

import com.ellavel.StringIds;
import com.utils.Utils;

class BindClickListener implements View.OnClickListener
{
	final WeiboManageAdapter adapter;

	BindClickListener(WeiboManageAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view)
	{
		// Without a network nothing is started, and the early return also skips the finish check
		// at the end.
		if (!Utils.isNetworkAvailable(adapter.activity))
		{
			Utils.showToast(StringIds.network_error);
			return;
		}
		// The tag is the "sname" string that WeiboManageAdapter.getView stores on this button, for
		// example "sina".
		String sname = String.valueOf(view.getTag());
		if (sname.equals("sina"))
		{
			String mark = adapter.getMark("sina");
			// Only the exact strings "false" and "true" trigger an action, so any other mark value
			// makes the tap do nothing.
			if (mark.equals("false"))
			{
				Intent intent = new Intent();
				// The page URL is bindUrl followed by "&uid=<uid>&sname=sina", so the bind page
				// receives both the user id and the platform.
				intent.putExtra("m_mainurl", WeiboManageAdapter.bindUrl + "&uid=" + adapter.uid + "&sname=sina");
				intent.putExtra("sname", "sina");
				intent.setClass(adapter.activity, WeiboBangdingActivity.class);
				adapter.activity.startActivity(intent);
			}
			else if (mark.equals("true"))
			{
				try
				{
					// Shows the spinner, which UnbindHandler hides with loading_no.
					WeiboManageAdapter.uiHandler.sendEmptyMessage(WeiboGuanliActivity.loading_yes);
					// UnbindHandler receives the result and either hides the spinner itself or
					// refreshes the list, depending on the message code.
					WeiboApi.unbindAccount("sina", adapter.handler);
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
			}
		}

		// The same bind-or-unbind branch repeats for each platform, and at most one of these
		// blocks matches a given tag.
		if (sname.equals("qq"))
		{
			String mark = adapter.getMark("qq");
			if (mark.equals("false"))
			{
				Intent intent = new Intent();
				intent.putExtra("m_mainurl", WeiboManageAdapter.bindUrl + "&uid=" + adapter.uid + "&sname=qq");
				intent.putExtra("sname", "qq");
				intent.setClass(adapter.activity, WeiboBangdingActivity.class);
				adapter.activity.startActivity(intent);
			}
			else if (mark.equals("true"))
			{
				try
				{
					WeiboManageAdapter.uiHandler.sendEmptyMessage(WeiboGuanliActivity.loading_yes);
					WeiboApi.unbindAccount("qq", adapter.handler);
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
			}
		}
		if (sname.equals("163"))
		{
			String mark = adapter.getMark("163");
			if (mark.equals("false"))
			{
				Intent intent = new Intent();
				intent.putExtra("m_mainurl", WeiboManageAdapter.bindUrl + "&uid=" + adapter.uid + "&sname=163");
				intent.putExtra("sname", "163");
				intent.setClass(adapter.activity, WeiboBangdingActivity.class);
				adapter.activity.startActivity(intent);
			}
			else if (mark.equals("true"))
			{
				try
				{
					WeiboManageAdapter.uiHandler.sendEmptyMessage(WeiboGuanliActivity.loading_yes);
					WeiboApi.unbindAccount("163", adapter.handler);
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
			}
		}

		if (sname.equals("sohu"))
		{
			String mark = adapter.getMark("sohu");
			if (mark.equals("false"))
			{
				Intent intent = new Intent();
				intent.putExtra("m_mainurl", WeiboManageAdapter.bindUrl + "&uid=" + adapter.uid + "&sname=sohu");
				intent.putExtra("sname", "sohu");
				intent.setClass(adapter.activity, WeiboBangdingActivity.class);
				adapter.activity.startActivity(intent);
			}
			else if (mark.equals("true"))
			{
				try
				{
					WeiboManageAdapter.uiHandler.sendEmptyMessage(WeiboGuanliActivity.loading_yes);
					WeiboApi.unbindAccount("sohu", adapter.handler);
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
			}
		}
		if (sname.equals("renren"))
		{
			String mark = adapter.getMark("renren");
			if (mark.equals("false"))
			{
				Intent intent = new Intent();
				intent.putExtra("m_mainurl", WeiboManageAdapter.bindUrl + "&uid=" + adapter.uid + "&sname=renren");
				intent.putExtra("sname", "renren");
				intent.setClass(adapter.activity, WeiboBangdingActivity.class);
				adapter.activity.startActivity(intent);
			}
			else if (mark.equals("true"))
			{
				try
				{
					WeiboManageAdapter.uiHandler.sendEmptyMessage(WeiboGuanliActivity.loading_yes);
					WeiboApi.unbindAccount("renren", adapter.handler);
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
			}
		}
		// 从我要分享过去的
		if ("fromacticle".equals(adapter.activity.getIntent().getStringExtra("fromType")))
			adapter.activity.finish();
	}
}
