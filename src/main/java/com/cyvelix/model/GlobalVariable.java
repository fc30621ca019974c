/*
 * Holds one shared storage path, built once when the class loads.
 */
package com.cyvelix.model;

import android.os.Environment;

public class GlobalVariable {

	/**
	 * 附件下载与图片压缩的保存目录，以 "/" 结尾
	 */
	public static final String SAVE = Environment.getExternalStorageDirectory().getAbsolutePath() + "/helpdesk/";
}
