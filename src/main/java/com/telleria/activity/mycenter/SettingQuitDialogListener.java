/*
 * Dialog button listener for the settings screen whose outcome is fixed at construction by
 * quitApp: true asks AppEvents to quit the application, and false makes the click do nothing.
 */
package com.telleria.activity.mycenter;

import android.content.DialogInterface;

import com.telleria.common.AppEvents;

class SettingQuitDialogListener implements DialogInterface.OnClickListener {
    final SettingNewActivity settingActivity;
    final boolean quitApp;
    SettingQuitDialogListener(SettingNewActivity activity, boolean quitApp) {
        super();
        this.settingActivity = activity;
        this.quitApp = quitApp;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (quitApp) {
            AppEvents.instance().quitApplication();
        }
    }
}
