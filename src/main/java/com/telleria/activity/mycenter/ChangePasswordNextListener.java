/*
 * Checks the old password typed on the change-password screen. Only when it matches the stored one
 * does it open NewPasswordActivity and finish this screen. Empty input and a mismatch each show a
 * short toast and keep the user here.
 */
package com.telleria.activity.mycenter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.telleria.util.PrefsUtils;
import com.telleria.util.ToastUtils;

class ChangePasswordNextListener implements View.OnClickListener{
    final ChangePasswordActivity changePasswordActivity;
    ChangePasswordNextListener(ChangePasswordActivity activity) {
        super();
        this.changePasswordActivity = activity;
    }

    @Override
    public void onClick(View v) {
        String oldPass_text = changePasswordActivity.oldPasswordEdit.getText().toString();
        if (TextUtils.isEmpty(oldPass_text)) {
           ToastUtils.showShort(changePasswordActivity,"密码不能为空");
        } else {
            // Compares against the "password" preference that LoginTrinityCallback saves on login;
            // the "" default can never match here because empty input was rejected above.
            if (PrefsUtils.get(changePasswordActivity,"password","").equals(oldPass_text)) {
                changePasswordActivity.startActivity(new Intent(changePasswordActivity, NewPasswordActivity.class));
                changePasswordActivity.finish();
            }else {
                ToastUtils.showShort(changePasswordActivity,"请输入正确的密码");
            }
        }

    }
}
