package com.telleria.activity.mycenter;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.telleria.common.CachePaths;

/** 立即更新 on the legacy settings screen: the new APK's address is opened for the system to download. */
class VersionUpdateListener implements DialogInterface.OnClickListener {

	final SettingActivity activity;
	final String url;

	VersionUpdateListener(SettingActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(CachePaths.serverUrl + url)));
	}
}
