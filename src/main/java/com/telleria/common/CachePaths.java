package com.telleria.common;

import android.content.Context;

import java.io.File;

/**
 * Server addresses for files and pages, and the local folders the app caches into.
 */
public class CachePaths {

	/** Base of downloads such as the update APK (its path from the version check is appended). */
	public static final String serverUrl = AppConstants.apiUrl;
	/** Base of relative image paths. */
	public static final String imageUrl = AppConstants.apiUrl;
	/** Home of the web college pages. */
	public static final String collegeUrl = AppConstants.apiUrl + "/college";
	/** The bundled address database (province/city/district) once copied out of res/raw. */
	public static final String databasePath = databaseFile();

	public static String getImageCachePath(Context context) {
		return folder(context, "images");
	}

	public static String getDownloadApkCachePath(Context context) {
		return folder(context, "apk");
	}

	/** A folder under the external cache, or the internal one when there is no external storage. */
	private static String folder(Context context, String name) {
		File base = context.getExternalCacheDir();
		if (base == null) {
			base = context.getCacheDir();
		}
		File dir = new File(base, name);
		dir.mkdirs();
		return dir.getPath();
	}

	private static String databaseFile() {
		Context context = AppConfig.getContext();
		if (context == null) {
			return "/data/data/com.xinyi.wjy/databases/adressdb";
		}
		File file = context.getDatabasePath("adressdb");
		file.getParentFile().mkdirs();
		return file.getPath();
	}
}
