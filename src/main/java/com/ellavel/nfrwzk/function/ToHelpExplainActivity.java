/*
 * Shows the help pictures in a gallery with page indicators and closes on the back button or the
 * Back key. Touches on the gallery go to mGestureDetector, which hands them to TapToggleListener.
 * The two slide animations, each 400 ms and linear, are set up in onCreate but not started here.
 */
package com.ellavel.nfrwzk.function;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.ellavel.nfrwzk.R;
import com.ellavel.nfrwzk.view.MyHomeGallery;

public class ToHelpExplainActivity extends Activity {
	MyHomeGallery gallery = null;
	int[] helpImages = new int[] { R.drawable.help1, R.drawable.help2,
			R.drawable.help3, R.drawable.help4, R.drawable.help5,
			R.drawable.help6, R.drawable.help7, R.drawable.help8 };
	View titleView;
	/** 上滑出现动画 **/
	public TranslateAnimation up_ta = new TranslateAnimation(
			Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
			Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0);
	/**
	 * The reverse of up_ta: the view moves from its place upward by its own height.
	 */
	public TranslateAnimation up_ta_out = new TranslateAnimation(
			Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
			Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_help_explain);
		titleView = this.findViewById(R.id.titlebar);
		// Must come after setContentView, since it finds the title, the quit button and the
		// gallery in that layout.
		private_init();
		up_ta.setInterpolator(new LinearInterpolator());
		up_ta_out.setInterpolator(new LinearInterpolator());
		up_ta.setDuration(400);
		up_ta_out.setDuration(400);
	}

	private void private_init() {
		TextView title = (TextView) findViewById(R.id.top_title_txt);
		title.setText("返回");
		findViewById(R.id.quit).setOnClickListener(new BackClickListener(this));
		gallery = (MyHomeGallery) findViewById(R.id.HomeGallery);
		gallery.setAdapter(new HelpGalleryAdapter(this, this));
		gallery.setOnTouchListener(new GestureTouchListener(this));
	}

	/**
	 * Created with the activity, before onCreate runs, so it already exists when
	 * GestureTouchListener passes on the first touch.
	 */
	public final GestureDetector mGestureDetector = new GestureDetector(
			new TapToggleListener(this));

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and reports the key as handled; every other key goes to the
		// default handling. BackClickListener calls this with a null event, which this branch
		// never reads.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
}
