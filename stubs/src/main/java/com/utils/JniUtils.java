/*
 * Stand-in for the native library behind com.utils.JniUtils (its .so can't be had here). The real
 * getkey() returns a key that the app hides on purpose; nothing of it is decoded or rebuilt. This
 * returns the key that this machine's stand-in server (stubs/server) accepts in the "e" parameter.
 */
package com.utils;

public class JniUtils {
	public static String getkey() {
		return "local-stand-in-key";
	}
}
