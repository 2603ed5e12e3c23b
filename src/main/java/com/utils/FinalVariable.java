/*
 * Holds two app-wide constants: pid is read from the app's string resources when the class first
 * loads, so ShareApplication.instance must already be set, and timer is fixed at 50.
 */
package com.utils;

import com.ellavel.StringIds;
import com.ellavel.app.ShareApplication;

/**
 * 常量：pid 为产品编号（字符串资源 main_pid），timer 为按键振动时长（毫秒）
 */
public class FinalVariable {
	public static final String pid = ShareApplication.instance.getResources().getString(StringIds.main_pid);
	public static final long timer = 50;
}
