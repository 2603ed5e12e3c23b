/*
 * Mutable message payload extending Entity; url and bit both start null.
 */
package com.ellavel.entity;

import android.graphics.drawable.Drawable;

/**
 * A downloaded image sent to a handler: the url it came from (views are tagged with it) and the
 * drawable.
 */
public class DataTransport extends Entity {
	public String url;
	public Drawable bit;
}
