/*
 * Called from the pager's onPageSelected with the new page position.
 */
package com.ellavel.zoom;

/**
 * Told the index of the page that a GestureImageView's pager has moved to.
 */
public interface OnIndexChangeListener {

	void changeIndex(int index);
}
