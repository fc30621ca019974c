package com.telleria.util;

import android.util.Log;

/**
 * App log under one tag. e and error, i and info, v and verbose are the same levels.
 */
public class Logger {

	private static final String TAG = "telleria";

	public static void e(String msg) {
		Log.e(TAG, String.valueOf(msg));
	}

	public static void error(String msg) {
		e(msg);
	}

	public static void i(String msg) {
		Log.i(TAG, String.valueOf(msg));
	}

	public static void info(String msg) {
		i(msg);
	}

	public static void v(String msg) {
		Log.v(TAG, String.valueOf(msg));
	}

	public static void verbose(String msg) {
		v(msg);
	}
}
