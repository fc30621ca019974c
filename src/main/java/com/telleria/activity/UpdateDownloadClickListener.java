/*
 * The update dialog's "update now" button: it starts downloading the APK to the path chosen by
 * SplashEventListener, and progress returns as download_process events.
 */
package com.telleria.activity;

import android.content.DialogInterface;

import com.telleria.common.CachePaths;
import com.telleria.common.UpdateManager;

class UpdateDownloadClickListener
        implements DialogInterface.OnClickListener
{
    final SplashActivity activity;

    UpdateDownloadClickListener(SplashActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // updateUrl is treated as a path appended to CachePaths.imageUrl.
        String url = CachePaths.imageUrl + this.activity.updateUrl;

        UpdateManager.newInstance().startDownloadApk(url, this.activity.apkPath);
        dialog.dismiss();
    }
}
