package com.ellavel.nfrwzk.setting;

import android.os.Bundle;

/**
 * Subclasses com.ellavel.setting.Version; onCreate only defers to the superclass.
 */
public class Version extends com.ellavel.setting.Version {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
