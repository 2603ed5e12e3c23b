/*
 * Shows download progress. While open, it publishes progressHandler in the static
 * ShareApplication.handler so progress messages reach this screen, and it clears that field in
 * onDestroy.
 */
package com.ellavel.nfrwzk.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellavel.app.ShareApplication;
import com.ellavel.nfrwzk.R;

public class DownLoadInfo extends Activity{

	ProgressBar progressBar;
	TextView progressText;
	TextView statusText;
	/**
	 * Shows each download progress message (a DownloadProgress) on the bar and the two texts.
	 */
	Handler progressHandler=new DownloadProgressHandler(this);
	public void findview(){
		progressBar=(ProgressBar) findViewById(R.id.pb);
		progressText=(TextView) findViewById(R.id.progresstext);
		statusText=(TextView) findViewById(R.id.status);
		ShareApplication.handler=progressHandler;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.data_update);
		findview();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ShareApplication.handler=null;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Sets ShareApplication.initialized before closing; the back key, by contrast, only finishes.
	 */
	public void stop(View v){
		ShareApplication.initialized = true;
		finish();
	}
}
