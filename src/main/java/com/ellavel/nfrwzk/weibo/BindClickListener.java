/*
 * Handles taps on the button of a binding row, whose tag carries the service name. For sina, qq,
 * 163, sohu and renren, mark "false" opens WeiboBangdingActivity with a bind URL and mark "true"
 * shows the loading state through uiHandler and calls WeiboApi.unbindAccount with the adapter's
 * handler. "nfrwzk" opens Bangding_nf to bind and unbinds through DBHelper and PerfHelper. Network
 * availability is checked first. When the hosting activity was started with fromType
 * "fromacticle", it is finished after any handled tap.
 */
package com.ellavel.nfrwzk.weibo;

import android.content.Intent;
import android.view.View;

import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.setting.Bangding_nf;
import com.ellavel.weibo.WeiboApi;
import com.ellavel.weibo.WeiboBangdingActivity;
import com.utils.Utils;
import com.utils.cache.DBHelper;
import com.utils.cache.PerfHelper;

class BindClickListener implements View.OnClickListener {

	BindClickListener(WeiboBindAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Source of the activity, uid, handler and marks; one listener is made per row view, and all
	 * of them share this adapter.
	 */
	final WeiboBindAdapter adapter;

	@Override
	public void onClick(View v) {
		// Without network only a toast is shown, and the activity is not finished either.
		if (!Utils.isNetworkAvailable(adapter.activity)) {
			Utils.showToast(R.string.nonetwork);
			return;
		}
		Intent intent;
		// String.valueOf turns a null tag into "null", which matches no service.
		String sname = String.valueOf(v.getTag());
		if (sname.equals("sina")) {
			String mark = adapter.getMark("sina");
			// Marks other than "true" and "false" do nothing.
			if (mark.equals("false")) {
				intent = new Intent();
				// The URL is bindUrl with "&uid=" plus the adapter's uid and "&sname=sina"
				// appended.
				intent.putExtra("m_mainurl", WeiboBindAdapter.bindUrl + "&uid=" + adapter.uid + "&sname=sina");
				intent.putExtra("sname", "sina");
				intent.setClass(adapter.activity, WeiboBangdingActivity.class);
				adapter.activity.startActivity(intent);
			} else if (mark.equals("true")) {
				try {
					// loading_yes is sent before the unbind call, which is given adapter.handler.
					WeiboBindAdapter.uiHandler.sendEmptyMessage(WeiboGuanliActivity.loading_yes);
					WeiboApi.unbindAccount("sina", adapter.handler);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (sname.equals("qq")) {
			String mark = adapter.getMark("qq");
			if (mark.equals("false")) {
				intent = new Intent();
				intent.putExtra("m_mainurl", WeiboBindAdapter.bindUrl + "&uid=" + adapter.uid + "&sname=qq");
				intent.putExtra("sname", "qq");
				intent.setClass(adapter.activity, WeiboBangdingActivity.class);
				adapter.activity.startActivity(intent);
			} else if (mark.equals("true")) {
				try {
					WeiboBindAdapter.uiHandler.sendEmptyMessage(WeiboGuanliActivity.loading_yes);
					WeiboApi.unbindAccount("qq", adapter.handler);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (sname.equals("163")) {
			String mark = adapter.getMark("163");
			if (mark.equals("false")) {
				intent = new Intent();
				intent.putExtra("m_mainurl", WeiboBindAdapter.bindUrl + "&uid=" + adapter.uid + "&sname=163");
				intent.putExtra("sname", "163");
				intent.setClass(adapter.activity, WeiboBangdingActivity.class);
				adapter.activity.startActivity(intent);
			} else if (mark.equals("true")) {
				try {
					WeiboBindAdapter.uiHandler.sendEmptyMessage(WeiboGuanliActivity.loading_yes);
					WeiboApi.unbindAccount("163", adapter.handler);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (sname.equals("sohu")) {
			String mark = adapter.getMark("sohu");
			if (mark.equals("false")) {
				intent = new Intent();
				intent.putExtra("m_mainurl", WeiboBindAdapter.bindUrl + "&uid=" + adapter.uid + "&sname=sohu");
				intent.putExtra("sname", "sohu");
				intent.setClass(adapter.activity, WeiboBangdingActivity.class);
				adapter.activity.startActivity(intent);
			} else if (mark.equals("true")) {
				try {
					WeiboBindAdapter.uiHandler.sendEmptyMessage(WeiboGuanliActivity.loading_yes);
					WeiboApi.unbindAccount("sohu", adapter.handler);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		if (sname.equals("renren")) {
			String mark = adapter.getMark("renren");
			if (mark.equals("false")) {
				intent = new Intent();
				intent.putExtra("m_mainurl", WeiboBindAdapter.bindUrl + "&uid=" + adapter.uid + "&sname=renren");
				intent.putExtra("sname", "renren");
				intent.setClass(adapter.activity, WeiboBangdingActivity.class);
				adapter.activity.startActivity(intent);
			} else if (mark.equals("true")) {
				try {
					WeiboBindAdapter.uiHandler.sendEmptyMessage(WeiboGuanliActivity.loading_yes);
					WeiboApi.unbindAccount("renren", adapter.handler);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		//本应用自己的账号
		if(sname.equals("nfrwzk")){
			String mark = adapter.getMark("nfrwzk");
			if (mark.equals("false")) {
				intent = new Intent(adapter.activity,Bangding_nf.class);
				adapter.activity.startActivity(intent);
			} else if (mark.equals("true")) {
				try {
					WeiboBindAdapter.uiHandler.sendEmptyMessage(WeiboGuanliActivity.loading_yes);
					//解除绑定
					DBHelper dbh=DBHelper.getDBHelper();
					// Unbinding this account is done locally: the database rows are cleared,
					// loading_no is sent, the wbbd preference is set false, and the list is
					// refreshed.
					dbh.up_webo("nfrwzk", "false", "null");
					dbh.up_webouserinfo("nfrwzk", " ");
					WeiboBindAdapter.uiHandler.sendEmptyMessage(WeiboGuanliActivity.loading_no);
					PerfHelper.setInfo("wbbd", false);
					Utils.showToast("解除绑定成功");
					adapter.refresh();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		//从文章页进入时直接关闭
		String type = adapter.activity.getIntent().getStringExtra("fromType");
		// Runs after every service branch, including right after starting a bind activity or an
		// unbind.
		if ("fromacticle".equals(type)) {
			adapter.activity.finish();
		}
	}
}
