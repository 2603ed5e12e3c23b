/*
 * Helpers for Robolectric tests. startServer starts the stub server and turns any failure into an
 * unchecked exception. waitFor pumps the paused main looper in short steps, so messages posted by
 * the app's worker threads run while the test polls its condition.
 */
package com.ellavel;

import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowLooper;

/** Shared by the job tests: the stand-in server, and waiting for the app's threads. */
public final class AppTestSupport {

	private AppTestSupport() {
	}

	/** Starts the stand-in server (once per JVM) that answers every outside host of the app. */
	public static void startServer() {
		try {
			stub.StubServer.start();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Runs the main looper until done says so, while the app's worker threads go on; false after
	 * about twenty seconds (a loaded machine is slow).
	 */
	public static boolean waitFor(BooleanSupplier done) {
		// 400 rounds of 50 ms sleep come to about 20 seconds, plus the time spent idling the
		// looper.
		for (int i = 0; i < 400; i++) {
			ShadowLooper.idleMainLooper();
			if (done.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				// Restores the interrupt flag before giving up, so the test thread still sees the
				// interrupt.
				return false;
			}
		}
		return false;
	}
}
