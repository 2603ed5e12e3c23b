/*
 * Callback that receives one loaded Data object through onData.
 */
package com.ellavel.nfrwzk.fragment;

import com.ellavel.entity.Data;

public interface DataCallback {

	public abstract void onData(Data d);
}
