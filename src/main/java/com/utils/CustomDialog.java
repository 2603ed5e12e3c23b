/*
 * One call builds, fills and shows the dialog, returning it already visible so the caller can
 * dismiss it later.
 */
package com.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * 自定义对话框：shows the view in a dialog of the given style; a touch outside closes it.
 */
public class CustomDialog {

	public static Dialog getDialog(Activity activity, View view, int theme) {
		Dialog dialog = new Dialog(activity, theme);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
		return dialog;
	}
}
