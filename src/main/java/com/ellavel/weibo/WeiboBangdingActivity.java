/*
 * Shows a WebView screen for binding an account on the social service named by the "sname" extra,
 * loading from the "m_mainurl" extra. onCreate reads both extras first, then findView sets the
 * title and the recommend toggle, then addListener attaches the toggle handler. It then enables
 * JavaScript, installs BindingWebViewClient and starts BindingCookieThread. The activity passes
 * itself to those helpers and to BindingMessageHandler, which share its fields.
 */
package com.ellavel.weibo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavel.R;
import com.utils.cache.DBHelper;

import org.json.JSONObject;

/**
 *加载微博的webView
 *<dl><dt>WeiboBangdingActivity.java</dt>
 *<dd>Description:微博前台webView控件</dd>
 *</dl>
 */
public class WeiboBangdingActivity extends Activity {
	WebView webView;
	View loading;
	ImageView tuijian_switch_imageview;
	/**
	 * Set from the "m_mainurl" intent extra in onCreate; the empty string only lasts until then.
	 */
	String bdurl = "";
	String sname = "";
	JSONObject jo;
	DBHelper db = DBHelper.getDBHelper();
	/**
	 * Starts true, so findView first shows the "open" toggle image; the "sinazhuc" branch then
	 * hides the row and clears this flag.
	 */
	boolean tuijian_switch = true;
	private View tuijian_view;
	
	/**
	 * Built during construction, before onCreate, so it already exists when the WebView client and
	 * cookie thread receive this activity.
	 */
	Handler messageHandler = new BindingMessageHandler(this);
	/**
	 * 添加监听
	 */
	public void addListener() {
		tuijian_switch_imageview.setOnClickListener(new BindingSwitchListener(this));
	}

	/**
	 * 查找view
	 */
	public void findView() {
		webView = (WebView) findViewById(R.id.wb_bangding_webview);
		tuijian_switch_imageview = (ImageView) findViewById(R.id.wb_tuijian_switch);
		// This icon is chosen before sname is checked below, so for "sinazhuc" it reflects the
		// initial true value even though the flag then becomes false.
		if(tuijian_switch){
			tuijian_switch_imageview.setBackgroundResource(R.drawable.wb_tuijian_open);
		}else{
			tuijian_switch_imageview.setBackgroundResource(R.drawable.wb_tuijian_close);
		}
		tuijian_view = findViewById(R.id.wb_tuijian);
		loading = findViewById(R.id.loading);
		loading.setVisibility(View.VISIBLE);
		
		TextView titletext = (TextView) findViewById(R.id.wb_bangding_titletext);
		// sname must be non-null here because equals is called on it; a value outside the five
		// names leaves the layout's default title.
		if(sname.equals("sina")){
			titletext.setText(getResources().getString(R.string.weibo_bd_sina));
		}else if(sname.equals("qq")){
			titletext.setText(getResources().getString(R.string.weibo_bd_qq));
		}else if(sname.equals("renren")){
			titletext.setText(getResources().getString(R.string.weibo_bd_renren));
		}else if(sname.equals("kaixin")){
			titletext.setText(getResources().getString(R.string.weibo_bd_kaixin));
		}else if(sname.equals("sinazhuc")){
			titletext.setText(getResources().getString(R.string.weibo_sina_zc_b));
			tuijian_view.setVisibility(View.GONE);
			tuijian_switch = false;
		}
		ImageView back = (ImageView) findViewById(R.id.wb_bangding_fanhui);
		back.setOnClickListener(new BackClickListener(this));
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wb_bangding);
		// Both extras must be read before findView, which uses sname to pick the title.
		bdurl = getIntent().getStringExtra("m_mainurl");
		sname = getIntent().getStringExtra("sname");
		// Uses "renren".equals so a missing extra does not throw here.
		if("renren".equals(sname)){
			((TextView) findViewById(R.id.wb_tuijian_title)).setText("推荐此应用到我的人人");
		}
		// findView must come before addListener and the WebView setup, since it assigns the views
		// they use.
		findView();
		addListener();
		WebSettings ws = webView.getSettings();
		ws.setJavaScriptEnabled(true);
		webView.setWebViewClient(new BindingWebViewClient(this));
		new BindingCookieThread(this).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key always finishes the activity and never steps back through WebView history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
