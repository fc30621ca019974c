/*
 * Finishes SettingNewActivity when the attached view is clicked, leaving the settings screen with
 * no other action.
 */
package com.telleria.activity.mycenter;

import android.view.View;

class SettingNewCloseListener implements View.OnClickListener {
    final SettingNewActivity settingActivity;
    SettingNewCloseListener(SettingNewActivity activity) {
        super();
        this.settingActivity = activity;
    }

    @Override
    public void onClick(View v) {
        this.settingActivity.finish();
    }
}
