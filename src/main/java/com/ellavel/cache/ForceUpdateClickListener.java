/*
 * Opens the update link from a version check in an external viewer when the positive button of the
 * dialog built by UpdateDialogRunner is clicked.
 */
package com.ellavel.cache;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ellavel.push.Version;
import com.utils.Utils;

class ForceUpdateClickListener implements android.content.DialogInterface.OnClickListener {
	private final Version version;
	private final Context context;

	ForceUpdateClickListener(UpdateDialogRunner updateDialogRunner, Version paramVersion,
			Context paramContext) {
		this.version = paramVersion;
		this.context = paramContext;
	}

	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		if (!this.version.update_url.startsWith("http://"))
			Utils.showToast("参数错误");
		else {
			Uri localUri = Uri.parse(this.version.update_url);
			Intent localIntent = new Intent(Intent.ACTION_VIEW, localUri);
			// A missing handler for the view intent is caught and shown as a toast, so the click
			// never crashes the app.
			try {
				this.context.startActivity(localIntent);
			} catch (Exception e) {
				Utils.showToast("请安装浏览起");
				e.printStackTrace();
			}
		}
	}
}
