/*
 * Extends com.ellavel.setting.FeedBack so that tapping the icon submits feedback through
 * FeedBackClickListener, which checks the inherited qq and et fields before calling send.
 */
package com.ellavel.nfrwzk.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ellavel.nfrwzk.R;

/** 意见反馈 */
public class FeedBack extends com.ellavel.setting.FeedBack {

	ImageView iconView;
	
	private View.OnClickListener listener = new FeedBackClickListener(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		iconView = (ImageView)this.findViewById(R.id.icon);
		iconView.setOnClickListener(listener);
		
	}
	
	
}
