/*
 * Handles the pay-password verification result on the settings screen for action
 * setting_verify_pass_event, with an Integer code in params[0]. Code 0 opens PayPassResetActivity.
 * Code 300013 shows the pay_set_first_note text through T and opens GetMsgCheckAcitivy with
 * sms_code_type 1. Any other code passes the String in params[1] to T.
 */
package com.telleria.activity.mycenter;

import android.content.Intent;

import com.telleria.bean.IRunnableWithParams;
import com.xinyi.wjy.R;

class SettingVerifyCallback implements IRunnableWithParams {
    final SettingNewActivity settingActivity;
    SettingVerifyCallback(SettingNewActivity activity) {
        super();
        this.settingActivity = activity;
    }

    @Override
    public void run(String action, Object[] params) {
        // params[0] is cast before the action is checked, so every action must supply an Integer
        // there.
        int result = (Integer) params[0];
        if (action.equals("setting_verify_pass_event")) {
            if (result == 0) {
                this.settingActivity.startActivity(new Intent(this.settingActivity.context, com.telleria.activity.mycenter.mywallet.PayPassResetActivity.class));
            } else if (result == 300013) {
                settingActivity.T(settingActivity.getString(R.string.pay_set_first_note));
                Intent intent = new Intent(this.settingActivity.context, com.telleria.activity.mycenter.mywallet.GetMsgCheckAcitivy.class);
                intent.putExtra("sms_code_type",1);
                this.settingActivity.startActivity(intent);
            }  else {
                this.settingActivity.T((String) params[1]);
            }
        }
    }
}
