/*
 * Finishes SettingProtocolActivity when the attached view is clicked, closing the protocol screen
 * with no other work.
 */
package com.telleria.activity.mycenter;

import android.view.View;

class SettingProtocolCloseListener implements View.OnClickListener {
    final SettingProtocolActivity protocolActivity;
    SettingProtocolCloseListener(SettingProtocolActivity activity) {
        super();
        this.protocolActivity = activity;
    }

    @Override
    public void onClick(View v) {
        this.protocolActivity.finish();
    }
}
