package com.telleria.util;

import java.io.File;
import java.math.BigDecimal;

/**
 * Folder sizes.
 */
public class FileUtils {

	/** Total bytes of the files in the folder and its subfolders (or of the file itself). */
	public static long getFolderSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getFolderSize(child);
			}
		}
		return size;
	}

	/** "0K" for nothing, otherwise the size in KB, MB or GB with two decimals. */
	public static String getFormatSize(long bytes) {
		double kb = bytes / 1024d;
		if (kb < 1) {
			return "0K";
		}
		String[] units = { "KB", "MB", "GB" };
		double value = kb;
		int unit = 0;
		while (value >= 1024 && unit < units.length - 1) {
			value /= 1024;
			unit++;
		}
		return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
	}
}
