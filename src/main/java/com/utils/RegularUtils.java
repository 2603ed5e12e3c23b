/*
 * Tests text against one precompiled pattern: word characters, dots, plus or minus signs, then an
 * @, then at least two dot-separated labels.
 */
package com.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegularUtils {
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	/**
	 * Whether the text is an email address.
	 */
	public static boolean getEmail(String text) {
		// matches requires the whole text to fit the pattern, not just a part of it.
		return EMAIL.matcher(text).matches();
	}
}
