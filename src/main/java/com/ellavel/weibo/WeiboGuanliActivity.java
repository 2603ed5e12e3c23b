/*
 * Lists the user's bound accounts so bindings can be changed. onCreate inflates the layout and
 * calls findview, which builds WeiboManageAdapter with this activity and its handler, binds the
 * list and wires back and loading clicks. onResume calls adapter.refresh, so the list reloads on
 * first display and whenever the user returns here.
 */
package com.ellavel.weibo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.ellavel.R;
import com.utils.FinalVariable;
import com.utils.cache.PerfHelper;

/**
 *微博管理页面
 *<dl><dt>WeiboGuanliActivity.java</dt>
 *<dd>Description:更改绑定关系</dd>
 *</dl>
 */

public class WeiboGuanliActivity extends Activity{
	public ImageView back;
	public static  final int loading_yes=1;
	public static  final int loading_no=2; 
	/**
	 * Created during construction, before findview hands it to the adapter.
	 */
	public Handler hand = new GuanliHandler(WeiboGuanliActivity.this);
	public ListView listView;
	public WeiboManageAdapter adapter;
	public View psloading; 
	public String uid;
	/**
	 * Built once when the class loads, using FinalVariable.pid.
	 */
	static String bindUrl = "http://push.cms.example/wb/bind_v2.php?pid="
		+ FinalVariable.pid + "&cid=3";
	static String renrenBindUrl = "http://push.cms.example/wb/renren/bind_v2.php";
	/**
	 * 查找view并设置列表
	 */
	public void findview(){
		// setTitle already wires the back button; the lines below find the same view and set a new
		// listener, which replaces the first.
		setTitle();
		listView = (ListView) findViewById(R.id.weiboguanli_list);
		psloading=findViewById(R.id.vb_guanli_loading);
		// Read once at creation; a change to "set_user" while the activity lives is not seen.
		uid = PerfHelper.getStringData("set_user");
		adapter = new WeiboManageAdapter(this,hand);
		back=(ImageView)findViewById(R.id.common_title_left_btn);
		back.setOnClickListener(new BackClickListener(this));
		listView.setAdapter(adapter);
		psloading.setOnClickListener(new LoadingClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wb_weiboguanli);
		findview();
	}
	/**
	 * 通过adapter实现刷新
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Runs after onCreate on every resume, so adapter is always set by then.
		adapter.refresh();
	}
	/**
	 * 实现返回
	 */
	public void setTitle() {
		ImageView back = (ImageView) findViewById(R.id.common_title_left_btn);
		back.setOnClickListener(new BackClickListener(this));
	}

}
