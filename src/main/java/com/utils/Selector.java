/*
 * Stores the activity passed to its constructor in a final field that code in com.utils can read.
 */
package com.utils;

import android.app.Activity;

/**
 * Kept by the screen that creates it; holds that screen.
 */
public class Selector {
	final Activity activity;

	public Selector(Activity activity) {
		this.activity = activity;
	}
}
