/*
 * Receives User and UpdateManager events for the splash screen and drives its next step. A login
 * result with any code opens MainActivity and closes the splash. A finished version check stops
 * the dot animation, then either proceeds to autoLogin or stores the update details and shows the
 * dialog. Download progress updates the label or installs the finished APK.
 */
package com.telleria.activity;

import android.content.Intent;
import android.os.Bundle;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.common.CachePaths;
import com.telleria.common.UpdateManager;
import com.telleria.util.ScreenUtils;
import com.xinyi.wjy.R;

class SplashEventListener implements IRunnableWithParams
{
    final SplashActivity activity;

    SplashEventListener(SplashActivity activity)
    {
        this.activity = activity;
    }

    public void run(String action, Object[] args)
    {
        // Every action handled here must carry a Bundle as its first argument, because the cast
        // happens before the action is checked.
        Bundle data = (Bundle)args[0];
        if (action.equals("login_state_changed"))
        {
            int loginResult = data.getInt("code");

            // Both outcomes lead to MainActivity, so a failed automatic login still lets the user
            // into the app.
            if (loginResult == 0) {
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            } else {
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        } else
        {

            if (action.equals( "check_version_finished"))
            {
                int code = data.getInt("code");
                // Stopping the dots here keeps them from overwriting the status text that is set
                // below.
                SplashActivity.handler.removeCallbacks(activity.checkVersionDotsRunnable);

                if (code == 0)
                {
                        int hasUpdate = data.getInt("has_update");

                        if (hasUpdate == 0) {
                            activity.autoLogin();
                        }else {
                            activity.versionStateText.setText(R.string.check_not_force_update);
                            activity.versionState = data.getString("varsion_state");
                            activity.forceUpdate = data.getInt("force");
                            activity.updateUrl = data.getString("url");
                            // The local APK path is built from the download cache directory and
                            // the update URL, and the download and install steps both reuse it.
                            activity.apkPath = ScreenUtils.getFilePath(CachePaths.getDownloadApkCachePath(activity), activity.updateUrl);
                            activity.showUpdateDialog();
                        }
                } else
                {
                    // A failed check does not block startup: login continues, and the label
                    // reports the failure.
                    activity.autoLogin();
                    activity.versionStateText.setText(R.string.check_version_failed);
                }
            } else
            {
                if (action.equals( "download_process")) {
                    int state = data.getInt("state");

                    // State 0 installs the APK at apkPath and closes the splash, 1 shows the
                    // percentage, 2 shows a failure message, and any other value is ignored.
                    switch (state) {
                        case 0:
                            UpdateManager.newInstance().installApk(activity.apkPath);
                            activity.finish();
                            break;
                        case 1:
                            float percentage = data.getFloat("percentage");
                            activity.versionStateText.setText(String.format(activity.getString(R.string.update_progress), percentage));
                            break;
                        case 2:
                            activity.versionStateText.setText(R.string.download_failed);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
