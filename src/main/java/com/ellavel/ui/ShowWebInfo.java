/*
 * Full-screen page that loads the URL from the "url" extra into a WebView with JavaScript, DOM
 * storage, a database path and zoom enabled. InfoWebViewClient hides loadingView once the page or
 * certain media finish. A ScaleGestureDetector with WebScaleListener receives the activity's touch
 * events, and the back key or changeModel closes the screen.
 */
package com.ellavel.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ellavel.LayoutIds;
import com.ellavel.ViewIds;

public class ShowWebInfo extends Activity {

	WebView webView;
	View loadingView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature is requested before super.onCreate and setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.showwebinfo);
		// url is null when the extra was not supplied.
		String url = getIntent().getStringExtra("url");
		webView = (WebView) findViewById(ViewIds.webview);
		loadingView = findViewById(ViewIds.loading);
		setWeiView(webView);
		webView.loadUrl(url);
	}

	ScaleGestureDetector scaleDetector;

	@SuppressLint("NewApi")
	public void setWeiView(WebView wv_weibo) {
		WebSettings webSettings = wv_weibo.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		// The database directory is private to the app. getDir prefixes the name with "app_", so
		// package a.b gives a folder named app_databasea.b.
		String dir = this.getApplicationContext()
				.getDir("database" + this.getApplicationContext().getPackageName(), Context.MODE_PRIVATE).getPath();
		webSettings.setDatabasePath(dir);
		wv_weibo.setWebViewClient(new InfoWebViewClient(this));
		// The detector exists only after setWeiView, which is why onTouchEvent checks it for null.
		scaleDetector = new ScaleGestureDetector(this, new WebScaleListener(this));
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (scaleDetector != null) {
			scaleDetector.onTouchEvent(event);
		}
		// Returns true even without a detector, so the activity claims every touch that reaches
		// it.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consume = false;
		// Back is consumed and closes the screen directly; every other key gets default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			consume = true;
			finish();
		} else {
			consume = super.onKeyDown(keyCode, event);
		}
		return consume;
	}

	/**
	 * Closes the screen; the view argument is not used.
	 */
	public void changeModel(View v) {
		finish();
	}
}
