/*
 * Starts an APK download when the update dialog button is chosen. The URL is CachePaths.serverUrl
 * joined with the activity's downloadUrl, and UpdateManager receives it with the activity's
 * apkFilePath. A progress dialog titled with check_version is then shown and kept in the
 * activity's progressDialog field.
 */
package com.telleria.activity.mycenter;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.telleria.common.CachePaths;
import com.telleria.common.UpdateManager;
import com.xinyi.wjy.R;

class SettingUpdateDialogListener implements DialogInterface.OnClickListener {
    final SettingNewActivity settingActivity;
    SettingUpdateDialogListener(SettingNewActivity activity) {
        super();
        this.settingActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String downloadPath = CachePaths.serverUrl + settingActivity.downloadUrl;
        UpdateManager updater = UpdateManager.newInstance();
        updater.startDownloadApk(downloadPath, settingActivity.apkFilePath);
        settingActivity.progressDialog = ProgressDialog.show(settingActivity, settingActivity.getString(R.string.check_version),settingActivity.getString(R.string.downloading));
    }
}
