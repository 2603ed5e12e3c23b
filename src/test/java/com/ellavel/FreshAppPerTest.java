/*
 * Runs as a Robolectric lifecycle plugin before each test's application state is set up. It waits
 * for leftover app threads to finish, then resets two singletons by reflection. A thread counts as
 * an app thread when any stack frame belongs to com.ellavel or com.utils, so a pooled worker in
 * the middle of an app task counts too.
 */
package com.ellavel;

import java.util.Map;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.util.ReflectionHelpers;

/**
 * Gives each test the app as a new process would find it. Before the test's environment is set
 * up, waits (at most fifteen seconds) until no thread runs the app's code any more: a worker
 * thread that an earlier test left running (the splash's download, its four-second pause) would
 * otherwise post to the main looper while Robolectric builds the next Application, where the
 * message runs with no Application yet. Then drops the DBHelper and PerfHelper singletons, so the
 * new Application opens its own database and preferences whatever test ran before.
 */
public class FreshAppPerTest implements TestEnvironmentLifecyclePlugin {

	@Override
	public void onSetupApplicationState() {
		// After 15 seconds it carries on regardless; a thread still running then is not stopped.
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end && appThreadRunning()) {
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				// When interrupted, it keeps the flag and returns without resetting the
				// singletons.
				return;
			}
		}
		// DBHelper's class set-up reads ShareApplication.instance: touch it only once an app ran
		if (com.ellavel.app.ShareApplication.instance != null) {
			// The field names dbh and instance must match those in DBHelper and PerfHelper;
			// setStaticField fails if either field is renamed.
			ReflectionHelpers.setStaticField(com.utils.cache.DBHelper.class, "dbh", null);
			ReflectionHelpers.setStaticField(com.utils.cache.PerfHelper.class, "instance", null);
		}
	}

	private static boolean appThreadRunning() {
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			// The setup thread is itself running this plugin, a com.ellavel class, so without this
			// skip it would always match.
			if (thread.getKey() == Thread.currentThread()) {
				continue;
			}
			for (StackTraceElement frame : thread.getValue()) {
				String name = frame.getClassName();
				// Package prefixes decide, not thread names, so an idle pool thread with no app
				// frame on its stack does not count.
				if (name.startsWith("com.ellavel.") || name.startsWith("com.utils.")) {
					return true;
				}
			}
		}
		return false;
	}
}
