/*
 * Resolves resource names to ids in the app's own package at runtime through
 * Resources.getIdentifier, using one static Context. Every getter is find with a fixed resource
 * type.
 */
package com.cyvelix.utils;

import android.content.Context;

/**
 * 按名称查找资源 id；找不到时返回 0。init 须先于各查找方法调用。
 */
public class ResourceIDFinder {

	private static Context context;

	public static void init(Context mContext) {
		// The application context is kept, so the static field never holds an Activity.
		context = mContext.getApplicationContext();
	}

	private static int find(String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	public static int getResIdID(String name) {
		return find(name, "id");
	}

	public static int getResLayoutID(String name) {
		return find(name, "layout");
	}

	public static int getResStringID(String name) {
		return find(name, "string");
	}

	public static int getResDrawableID(String name) {
		return find(name, "drawable");
	}

	public static int getResStyleID(String name) {
		return find(name, "style");
	}
}
