/*
 * Runs the version check on its own thread, and when the result reports available "1", posts an
 * UpdateDialogRunner to Utils.h; failures are only logged.
 */
package com.ellavel.cache;

import android.content.Context;

import com.ellavel.push.Version;
import com.utils.FinalVariable;
import com.utils.Utils;

class VersionCheckThread extends Thread {
	private final Context context;

	VersionCheckThread(Context context) {
		this.context = context;
	}

	public void run() {
			try {
				Version v = PushUtils.checkVersion(FinalVariable.pid);
				if (v != null && "1".equals(v.available)) {
					Utils.h.post(new UpdateDialogRunner(this, v, context));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
	}
}
