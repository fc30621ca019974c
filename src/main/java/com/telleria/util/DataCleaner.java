package com.telleria.util;

import android.content.Context;

import java.io.File;

/**
 * Clears cached data: the app's cache folders and any folders given.
 */
public class DataCleaner {

	public static void cleanApplicationData(Context context, String... dirs) {
		deleteContents(context.getCacheDir());
		deleteContents(context.getExternalCacheDir());
		for (String dir : dirs) {
			if (dir != null) {
				deleteContents(new File(dir));
			}
		}
	}

	/** Deletes everything inside dir, keeping dir itself. */
	private static void deleteContents(File dir) {
		File[] children = dir == null ? null : dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			if (child.isDirectory()) {
				deleteContents(child);
			}
			child.delete();
		}
	}
}
