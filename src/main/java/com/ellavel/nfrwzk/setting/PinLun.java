/*
 * Shows the feedback layout under a different title and with no title bar; it attaches no
 * listeners.
 */
package com.ellavel.nfrwzk.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.ellavel.nfrwzk.R;

/** 我的评论 */
public class PinLun extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题
		// Must follow requestWindowFeature, which fails once the content view has been set.
		this.setContentView(R.layout.feedback);
		((TextView)findViewById(R.id.title)).setText("我的评论");
	}
}
