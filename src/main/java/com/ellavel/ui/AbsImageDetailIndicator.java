/*
 * Adds no members; any implementer is just a ViewPager page-change listener.
 */
package com.ellavel.ui;

import android.support.v4.view.ViewPager;

public interface AbsImageDetailIndicator extends ViewPager.OnPageChangeListener {
}
