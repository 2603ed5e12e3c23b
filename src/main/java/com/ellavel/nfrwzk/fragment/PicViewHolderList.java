package com.ellavel.nfrwzk.fragment;

// Class with array of picture views
class PicViewHolderList {

	/**
	 * Holders for several picture cells kept as one array.
	 */
	public PicViewHolder[] holders;
}
