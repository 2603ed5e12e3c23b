/*
 * Lets the user choose one of three text sizes, saved under the preference key set_text as s, m or
 * b and previewed at 14, 16 or 18 sp. Each choice writes the preference, repaints the three icons
 * with a graded selected look and resizes previewText. onCreate paints medium first, then
 * overrides it from the saved value, so any value other than s, m or b leaves medium shown.
 */
package com.ellavel.nfrwzk.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavel.nfrwzk.R;
import com.utils.cache.PerfHelper;

/**
 *字号设置 */
public class TextSize extends Activity implements OnClickListener {
	/**
	 * bigIcon, mediumIcon and smallIcon act as a three-way selector, and each state sets the
	 * backgrounds of all three.
	 */
	ImageView backButton, bigIcon, mediumIcon, smallIcon;
	TextView previewText;

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			this.finish();
		} else if (v.getId() == R.id.big) {
			// The preference is written on every tap, even when the same size is chosen again, so
			// the latest tap always persists.
			PerfHelper.setInfo("set_text", "b");
			bigIcon.setBackgroundResource(R.drawable.radiobutton_selected);
			smallIcon.setBackgroundResource(R.drawable.radiobutton_normal);
			mediumIcon.setBackgroundResource(R.drawable.radiobutton_half);
			previewText.setTextSize(18);
		} else if (v.getId() == R.id.middle) {
			PerfHelper.setInfo("set_text", "m");
			mediumIcon.setBackgroundResource(R.drawable.radiobutton_half_seleted);
			bigIcon.setBackgroundResource(R.drawable.radiobutton_selected_half);
			smallIcon.setBackgroundResource(R.drawable.radiobutton_normal);
			previewText.setTextSize(16);
		} else if (v.getId() == R.id.small) {
			PerfHelper.setInfo("set_text", "s");
			bigIcon.setBackgroundResource(R.drawable.radiobutton_selected_half);
			mediumIcon.setBackgroundResource(R.drawable.radiobutton_half);
			smallIcon.setBackgroundResource(R.drawable.radiobutton_half_normal);
			previewText.setTextSize(14);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.set_text);
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);
		bigIcon = (ImageView) findViewById(R.id.big);
		mediumIcon = (ImageView) findViewById(R.id.middle);
		smallIcon = (ImageView) findViewById(R.id.small);
		previewText = (TextView) findViewById(R.id.text);
		bigIcon.setOnClickListener(this);
		mediumIcon.setOnClickListener(this);
		smallIcon.setOnClickListener(this);
		// Default state: only the medium icon is repainted, so with an unrecognised saved value
		// the big and small icons keep their layout backgrounds.
		mediumIcon
		.setBackgroundResource(R.drawable.radiobutton_half_seleted);
		previewText.setTextSize(16);
		String size = PerfHelper.getStringData("set_text");
		// Each branch repeats the icons and size of the matching onClick case, so the two places
		// must be changed together to stay consistent.
		if (size.equals("s")) {
			bigIcon.setBackgroundResource(R.drawable.radiobutton_selected_half);
			mediumIcon.setBackgroundResource(R.drawable.radiobutton_half);
			smallIcon.setBackgroundResource(R.drawable.radiobutton_half_normal);
			previewText.setTextSize(14);
		} else if (size.equals("m")) {
			bigIcon.setBackgroundResource(R.drawable.radiobutton_selected_half);
			smallIcon.setBackgroundResource(R.drawable.radiobutton_normal);
			mediumIcon.setBackgroundResource(R.drawable.radiobutton_half_seleted);
			previewText.setTextSize(16);
		} else if (size.equals("b")) {
			bigIcon.setBackgroundResource(R.drawable.radiobutton_selected);
			mediumIcon.setBackgroundResource(R.drawable.radiobutton_half);
			smallIcon.setBackgroundResource(R.drawable.radiobutton_normal);
			previewText.setTextSize(18);
		}
	}

	/**
	 * The back key finishes the screen directly; the choice was already saved when it was tapped.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
