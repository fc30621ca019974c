/*
 * Click listener that passes the tap to LoginTrinityActivity.goBack; the clicked view itself is
 * ignored.
 */
package com.telleria.activity.mycenter;

import android.view.View;

class LoginTrinityClickListener implements View.OnClickListener {
    final LoginTrinityActivity loginTrinityActivity;

    LoginTrinityClickListener(LoginTrinityActivity activity) {
        super();
        this.loginTrinityActivity = activity;
    }

    @Override
    public void onClick(View v) {
        this.loginTrinityActivity.goBack();

    }
}
