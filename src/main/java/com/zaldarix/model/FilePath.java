/*
 * ROOT is read once at class load, and its trailing slash lets the constants join into folder
 * paths.
 */
package com.zaldarix.model;

import android.os.Environment;

/**
 * 聊天文件在外部存储上的保存目录
 */
public class FilePath {
	private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zaldarix/";
	public static final String IMAGES_PATH = ROOT + "images/";
	public static final String SAVE_RECORDER = ROOT + "recorder/";
}
