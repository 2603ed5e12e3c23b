/*
 * Single-method callback that hands one Data object to its implementer.
 */
package com.ellavel.fragment;

import com.ellavel.entity.Data;

public interface DataCallback {
	public void onData(Data data);
}
