/*
 * Plain Gallery subclass that adds only the constructor taking an AttributeSet, which lets layouts
 * declare it by class name.
 */
package com.ellavel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Gallery used for full-screen pages; MyHomeGallery turns each fling into a single page step.
 */
public class HomeGallery extends Gallery {

	public HomeGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
