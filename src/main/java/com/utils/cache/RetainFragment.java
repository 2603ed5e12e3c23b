/*
 * Keeps one arbitrary object alive across activity recreation by storing it in a fragment without
 * UI that is retained and found again by a fixed tag.
 */
package com.utils.cache;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 *   注释：使用一个保留的Fragment实例在配置变化时保持Object的状态
 */

public class RetainFragment extends Fragment {

	private static final String TAG = "RetainFragment";
	/**
	 * Store a memory cache reference
	 */
	private Object mObject;

	/**
	 * Constructor (do not use). Use {@link #findOrCreateRetainFragment} instead.
	 * 不要调用构造函数 使用findOrCreateRetainFragment函数
	 */
	public RetainFragment() {
	}

	public static RetainFragment findOrCreateRetainFragment(
			FragmentManager fragmentManager) {
		// Lookup by TAG lets callers on the same manager reach the existing instance and its
		// stored object.
		RetainFragment fragment = (RetainFragment) fragmentManager
				.findFragmentByTag(TAG);

		// 未找到时创建新的实例并添加到FragmentManager中
		if (fragment == null) {
			fragment = new RetainFragment();
			fragmentManager.beginTransaction().add(fragment, TAG).commit();
		}
		return fragment;
	}

	public Object getObject() {
		return mObject;
	}

	public void setObject(Object object) {
		this.mObject = object;
	}

	/**
	 * 创建时设置保留实例
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps this instance, and so mObject, when the host activity is recreated for a
		// configuration change.
		setRetainInstance(true);
	}
}
