/*
 * Checks the two new-password fields on the password screen and, only when both are filled, the
 * first passes StringUtils.isPassword and both match, shows a loading dialog and hands the
 * password to the activity's changePassword; each other case shows a short toast instead.
 */
package com.telleria.activity.mycenter;

import android.text.TextUtils;
import android.view.View;

import com.telleria.widget.DialogUtils;
import com.telleria.util.StringUtils;
import com.telleria.util.ToastUtils;
import com.xinyi.wjy.R;

class NewPasswordSubmitListener implements View.OnClickListener {
    final NewPasswordActivity activity;

    NewPasswordSubmitListener(NewPasswordActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        // 获取新登录密码
        String password = activity.newPasswordInput.getText().toString();
        // 获取确认登录密码
        String passwordConfirm = activity.passwordInput.getText().toString();
        if (!TextUtils.isEmpty(password) && !TextUtils.isEmpty(passwordConfirm)) {// 两次都不是空
            // The strength check runs before the match check, so a weak password is reported even
            // when the two fields differ.
            if(!StringUtils.isPassword(password)){
                ToastUtils.showShort(activity, activity.getString(R.string.password_too_short));
            } else if (password.equals(passwordConfirm)) {// 两次输入的密码相同才发送
                // The dialog stays open until the request's callback closes it through
                // DialogUtils.closeLoadingDialog.
                DialogUtils.createLoadingDialog(activity).show();
                activity.changePassword(password);
            } else {// 两次输入的密码不同提示
                ToastUtils.showShort(activity, "两次输入的密码不一致");
            }
        } else {// 有一项为空
            ToastUtils.showShort(activity, "新密码不能为空");
        }
    }
}
