/*
 * Shows a long toast naming FilePath.IMAGES_PATH as the save folder when a download reports
 * exactly "success". Any other result, including null or "error", shows nothing, since
 * TextUtils.equals treats null as unequal.
 */
package com.zaldarix.internet;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.zaldarix.api.FileDownLoadCallBack;
import com.zaldarix.model.FilePath;

class ToastCallBack implements FileDownLoadCallBack {
	final DownLoadAPI api;
	private final Context context;

	ToastCallBack(DownLoadAPI api, Context context) {
		this.api = api;
		this.context = context;
	}

	@Override
	public void onResult(String result) {
		if (TextUtils.equals("success", result)) {
			Toast.makeText(context, "文件保存在:\n" + FilePath.IMAGES_PATH, Toast.LENGTH_LONG).show();
		}
	}
}
