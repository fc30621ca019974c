/*
 * Dialog button listener for the settings screen whose handler is empty, so choosing that button
 * triggers no action of its own.
 */
package com.telleria.activity.mycenter;

import android.content.DialogInterface;

class SettingNewDialogIgnoreListener implements DialogInterface.OnClickListener {
    final SettingNewActivity settingActivity;
    SettingNewDialogIgnoreListener(SettingNewActivity activity) {
        super();
        this.settingActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
