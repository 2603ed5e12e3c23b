/*
 * Gathers UI helpers the app calls from many places: toasts and one shared progress dialog, both
 * routed through runOnMain, plus a network check and an API-level check. showProcessDialog and
 * dismissProcessDialog share the single processDialog field, so each show replaces the previous
 * dialog and one dismiss closes whichever dialog is current.
 */
package com.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.ellavel.app.ShareApplication;

/**
 * 公共方法：提示、进度框、网络状态。Toasts and the progress dialog may be called from any
 * thread; off the main thread they are posted through h, which ShareApplication.onCreate creates
 * on the main thread.
 */
public class Utils {
	/**
	 * Must be set before any helper is called off the main thread; otherwise runOnMain throws a
	 * NullPointerException.
	 */
	public static Handler h;
	/**
	 * Touched only inside runnables that run on the main thread, so showing, replacing and
	 * dismissing never interleave.
	 */
	private static ProgressDialog processDialog;

	public static void showToast(int resId) {
		showToast(ShareApplication.instance.getResources().getString(resId));
	}

	public static void showToast(final String text) {
		runOnMain(new Runnable() {
			public void run() {
				// Uses the application context rather than an activity, so a toast still shows
				// after the calling screen has closed.
				Toast.makeText(ShareApplication.instance, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active; isConnected also rules out
		// a network that is still connecting.
		return info != null && info.isConnected();
	}

	public static void showProcessDialog(Context context, int resId) {
		showProcessDialog(context, context.getResources().getString(resId));
	}

	/**
	 * Shows one indeterminate progress dialog with the message; a dialog still showing is
	 * replaced.
	 */
	public static void showProcessDialog(final Context context, final String message) {
		runOnMain(new Runnable() {
			public void run() {
				if (processDialog != null && processDialog.isShowing()) {
					processDialog.dismiss();
				}
				// Shows with no title, indeterminate and cancelable both true, so the user can
				// close it with the back key.
				processDialog = ProgressDialog.show(context, null, message, true, true);
			}
		});
	}

	public static void dismissProcessDialog() {
		runOnMain(new Runnable() {
			public void run() {
				if (processDialog != null && processDialog.isShowing()) {
					processDialog.dismiss();
				}
				// Cleared even when the dialog was already gone, so the next show starts from
				// nothing.
				processDialog = null;
			}
		});
	}

	public static boolean hasActionBar() {
		// The action bar exists from API 11 (Honeycomb) on.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}

	private static void runOnMain(Runnable r) {
		// On the main thread the runnable runs at once. Elsewhere it is queued on h and runs
		// later, so a caller off the main thread can't expect the dialog to exist when the call
		// returns.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			r.run();
		} else {
			h.post(r);
		}
	}
}
