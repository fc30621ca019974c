package com.telleria.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.telleria.api.UserApi;
import com.telleria.bean.Observer;
import com.telleria.callback.ResultCallback;

import java.io.File;

/**
 * Checks the backend for a newer version, downloads the APK and starts its installation.
 * <p>
 * checkVersion sends "check_version_finished" (start screen) and "hand_check_version_finished"
 * (manual check in settings) with a Bundle: code (0 = answered), has_update (0/1), force (0/1),
 * url (APK path on the server) and varsion_state (version text). The backend answers
 * {"code":0,"data":{"has_update":1,"force":0,"url":"/apk/app.apk","varsion_state":"1.1"}}.
 * <p>
 * startDownloadApk sends "download_process" with a Bundle: state 0 done, 1 progress (percentage
 * 0-100 as a float), 2 failed.
 */
public class UpdateManager extends Observer {

	private static UpdateManager ins;

	public static synchronized UpdateManager newInstance() {
		if (ins == null) {
			ins = new UpdateManager();
		}
		return ins;
	}

	public void checkVersion() {
		Context context = AppConfig.getContext();
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// The app's own package is always there; 0 asks the server for any version.
		}
		UserApi.updateVersion(context, new CheckCallback(), String.valueOf(versionCode));
	}

	public void startDownloadApk(String url, String apkPath) {
		new HttpUtils().download(url, apkPath, false, false, new DownloadCallback());
	}

	public void installApk(String apkPath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppConfig.getContext().startActivity(intent);
	}

	private void checkFinished(Bundle data) {
		dispatchEvent("check_version_finished", data);
		dispatchEvent("hand_check_version_finished", data);
	}

	private void downloadState(int state, float percentage) {
		Bundle data = new Bundle();
		data.putInt("state", state);
		data.putFloat("percentage", percentage);
		dispatchEvent("download_process", data);
	}

	private final class CheckCallback implements ResultCallback {
		@Override
		public void onSuccess(String result) {
			Bundle data = new Bundle();
			try {
				JSONObject reply = JSON.parseObject(result);
				data.putInt("code", reply.getIntValue("code"));
				JSONObject info = reply.containsKey("data") ? reply.getJSONObject("data") : reply;
				data.putInt("has_update", info.getIntValue("has_update"));
				data.putInt("force", info.getIntValue("force"));
				data.putString("url", info.getString("url"));
				data.putString("varsion_state", info.getString("varsion_state"));
				AppConfig.hasNewVersion = data.getInt("code") == 0 && data.getInt("has_update") != 0;
			} catch (RuntimeException e) {
				data.putInt("code", -2);
			}
			checkFinished(data);
		}

		@Override
		public void onFailure(String error) {
			Bundle data = new Bundle();
			data.putInt("code", -3);
			checkFinished(data);
		}
	}

	private final class DownloadCallback extends RequestCallBack<File> {
		@Override
		public void onLoading(long total, long current, boolean isUploading) {
			if (total > 0) {
				downloadState(1, current * 100f / total);
			}
		}

		@Override
		public void onSuccess(ResponseInfo<File> responseInfo) {
			downloadState(0, 100f);
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			downloadState(2, 0f);
		}
	}
}
