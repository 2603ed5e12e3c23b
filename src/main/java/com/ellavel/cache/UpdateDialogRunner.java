/*
 * Shows the update alert built from a Version on whichever thread runs it; VersionCheckThread
 * posts it through Utils.h.
 */
package com.ellavel.cache;

import android.app.AlertDialog;
import android.content.Context;

import com.ellavel.StringIds;
import com.ellavel.push.Version;

class UpdateDialogRunner implements Runnable {
	private final Context context;
	private final Version version;

	UpdateDialogRunner(VersionCheckThread versionCheckThread, Version v, Context context) {
		this.version = v;
		this.context = context;
	}

	public void run() {
		// Force "0" gives a cancel button and an update button; any other value gives only an
		// update button, placed in the negative slot.
		if ("0".equals(this.version.force)) {
			new AlertDialog.Builder(this.context)
					.setMessage(this.version.alert)
					.setNegativeButton(StringIds.cancel, new CancelClickListener(this))
					.setPositiveButton(StringIds.checkupdate_getnew,
							new ForceUpdateClickListener(this, this.version, this.context))
					.show();
		} else {
			new AlertDialog.Builder(this.context)
					.setMessage(this.version.alert)
					.setNegativeButton(StringIds.checkupdate_getnew,
							new OptionalUpdateClickListener(this, this.version, this.context))
					.show();
		}
	}
}
