/*
 * Calls arrive from touch dispatch and page scrolling; start and end alternate.
 */
package com.ellavel.view;

/**
 * What an ImageDetailViewPager reports: a single tap, and the start and end of a page swipe.
 */
public interface TitleVisibilityListener {

	void onSingleTap();

	void onScrollStart();

	void onScrollEnd();
}
