package com.cyvelix.utils;

import com.cyvelix.model.GlobalVariable;

import java.io.File;

public class FileUtiles {

	/**
	 * Makes sure the GlobalVariable.SAVE folder exists, then tells whether name exists in it.
	 */
	public static boolean isFileExist(String name) {
		File dir = new File(GlobalVariable.SAVE);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(dir, name).exists();
	}
}
