/*
 * Text-size setting screen with three choices. Each tap stores "b", "m" or "s" under set_text,
 * highlights the chosen button, resets the other two and resizes the sample text to 19, 17 or 15
 * sp. onCreate restores the same state from the stored value, and MenuAdapter reads this key to
 * show the current size.
 */
package com.ellavel.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.ellavel.DrawableResIds;
import com.ellavel.LayoutIds;
import com.ellavel.ViewIds;
import com.utils.cache.PerfHelper;

/**
 * 文字大小设置界面
 *
 */
public class TextSize extends Activity implements View.OnClickListener{
	ImageView backButton, bigButton, middleButton, smallButton;
	TextView contentText;
	@Override
	public void onClick(View v) {
		if(v.getId() == ViewIds.back){
			finish();
		}else if(v.getId() == ViewIds.big){
			PerfHelper.setInfo("set_text", "b");
			bigButton.setBackgroundResource(DrawableResIds.big_h);
			smallButton.setBackgroundResource(DrawableResIds.small_n);
			middleButton.setBackgroundResource(DrawableResIds.middle_n);
			// Sizes are in sp: large 19, medium 17, small 15, matching the restore branches in
			// onCreate.
			contentText.setTextSize(19f);
		}else if(v.getId() == ViewIds.middle){
			PerfHelper.setInfo("set_text", "m");
			middleButton.setBackgroundResource(DrawableResIds.middle_h);
			bigButton.setBackgroundResource(DrawableResIds.big_n);
			smallButton.setBackgroundResource(DrawableResIds.small_n);
			contentText.setTextSize(17f);
		}else if(v.getId() == ViewIds.samll){
			PerfHelper.setInfo("set_text", "s");
			contentText.setTextSize(15f);
			bigButton.setBackgroundResource(DrawableResIds.big_n);
			middleButton.setBackgroundResource(DrawableResIds.middle_n);
			smallButton.setBackgroundResource(DrawableResIds.small_h);
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.st_textsize);
		backButton = (ImageView) findViewById(ViewIds.back);
		backButton.setOnClickListener(this);
		bigButton = (ImageView) findViewById(ViewIds.big);
		middleButton = (ImageView) findViewById(ViewIds.middle);
		smallButton = (ImageView) findViewById(ViewIds.samll);
		bigButton.setOnClickListener(this);
		middleButton.setOnClickListener(this);
		// Medium is highlighted first, so it shows as the choice when nothing is stored yet; the
		// sample text then keeps its layout size.
		middleButton.setBackgroundResource(DrawableResIds.middle_h);
		smallButton.setOnClickListener(this);
		contentText = (TextView) findViewById(ViewIds.text);
		// Any value other than s, m or b leaves the default state set above.
		String textSize = PerfHelper.getStringData("set_text");
		if ("s".equals(textSize)) {
			bigButton.setBackgroundResource(DrawableResIds.big_n);
			middleButton.setBackgroundResource(DrawableResIds.middle_n);
			smallButton.setBackgroundResource(DrawableResIds.small_h);
			contentText.setTextSize(15f);
		} else if ("m".equals(textSize)) {
			bigButton.setBackgroundResource(DrawableResIds.big_n);
			smallButton.setBackgroundResource(DrawableResIds.small_n);
			middleButton.setBackgroundResource(DrawableResIds.middle_h);
			contentText.setTextSize(17f);
		} else if ("b".equals(textSize)) {
			bigButton.setBackgroundResource(DrawableResIds.big_h);
			middleButton.setBackgroundResource(DrawableResIds.middle_n);
			smallButton.setBackgroundResource(DrawableResIds.small_n);
			contentText.setTextSize(19f);
		}
	}
	/**
	 * 点击返回按钮事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back just closes the screen, since each tap has already saved the choice.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}
}
