/*
 * Thin wrappers over android.util.Log at info, error and debug level; the one-argument forms use
 * the fixed tag below, while e always takes a tag.
 */
package com.zaldarix.utils;

import android.util.Log;

/**
 * 聊天模块的日志
 */
public class L {
	private static final String TAG = "KF5";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
