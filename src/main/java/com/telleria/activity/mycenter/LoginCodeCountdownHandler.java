/*
 * Drives the verification-code button countdown, with msg.what carrying the remaining seconds. A
 * positive value shows the count in brackets after the get-code label and reposts the activity's
 * countdownRunnable one second later. Zero or below calls resetCountdown.
 */
package com.telleria.activity.mycenter;

import android.os.Handler;
import android.os.Message;

import com.xinyi.wjy.R;

class LoginCodeCountdownHandler extends Handler {
    final LoginTrinityActivity loginTrinityActivity;
    LoginCodeCountdownHandler(LoginTrinityActivity activity) {
        super();
        this.loginTrinityActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int time = msg.what;
        if (time > 0) {
            loginTrinityActivity.getCodeButton.setText(loginTrinityActivity.getResources().getString(R.string.text_get_in_code) + "(" + time + ")");
            loginTrinityActivity.handler.postDelayed(loginTrinityActivity.countdownRunnable,
                    1000*1);

        } else {
            loginTrinityActivity.resetCountdown();

        }
    }
}
