/*
 * Product info screen: onCreate fills four labels with the user id from the set_user preference, a
 * fixed app label, a support email and the version name from ShareApplication. The back button
 * closes it, and showTime toasts the stored reminder time.
 */
package com.ellavel.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ellavel.LayoutIds;
import com.ellavel.ViewIds;
import com.ellavel.app.ShareApplication;
import com.utils.Utils;
import com.utils.cache.PerfHelper;

/**
 * 产品相关信息
 *
 */
public class Version extends Activity implements View.OnClickListener{
	TextView codeText, aidText, uidText, emailText;
	@Override
	public void onClick(View v) {
		if(v.getId() == ViewIds.back){
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.st_version);
		uidText = (TextView)findViewById(ViewIds.version_uid);
		uidText.setText("UID: " + PerfHelper.getStringData("set_user"));
		aidText = (TextView)findViewById(ViewIds.version_aid);
		aidText.setText("A M: 1.0.0");
		emailText = (TextView)findViewById(ViewIds.version_email);
		emailText.setText("E-MAIL: support@company.example");
		codeText = (TextView)findViewById(ViewIds.version_code);
		codeText.setText("版本号: " + ShareApplication.instance.getVersionName());
		findViewById(ViewIds.back).setOnClickListener(this);
	}
	/**
	 * 显示提醒时间
	 */
	public void showTime(View v) {
		// Expects a value with a space before a time part of at least five chars, so "x 08:30:00"
		// gives 08:30; a null or empty value shows nothing.
		String time = PerfHelper.getStringData("set_notification_time");
		if (time != null && !"".equals(time)) {
			String[] times = time.split(" ");
			Utils.showToast("提醒时间："+ times[1].substring(0, 5));
		}
	}
}
