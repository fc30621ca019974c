/*
 * Receives each result of the login screen's network actions, closes both loading dialogs, reads
 * an int "code" from the Bundle in params[0] and moves LoginTrinityActivity between LoginMode
 * states. A login success saves credentials and leaves the screen, and a password reset returns to
 * phone login. A code request starts the button countdown that LoginCodeCountdownHandler
 * continues, and the phone check picks the next step from the code. Most branches assign
 * currentState and then call showState or requestCode, so the state must be set first.
 */
package com.telleria.activity.mycenter;

import android.content.Intent;
import android.os.Bundle;

import com.telleria.activity.MainActivity;
import com.telleria.bean.IRunnableWithParams;
import com.telleria.common.AppConfig;
import com.telleria.common.ErrorCodes;
import com.telleria.util.PrefsUtils;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

class LoginTrinityCallback implements IRunnableWithParams {
    final LoginTrinityActivity loginTrinityActivity;
    LoginTrinityCallback(LoginTrinityActivity activity) {
        super();
        this.loginTrinityActivity = activity;
    }

    @Override
    public void run(String action, Object[] params) {
        DialogUtils.closeLoadingDialog();
        this.loginTrinityActivity.dismissLoadingDialoog();
        Bundle bundle = (Bundle) params[0];
        // A Bundle without "code" yields 0 from getInt and is handled as success.
        int code = bundle.getInt("code");
        if ("login_state_changed".equals(action)) {
            switch (code) {
                case 0:
                    // The third-party account and login type are saved only for a third-party
                    // login; the account and password below are saved on every success.
                    if (loginTrinityActivity.isTrilateral) {
                        PrefsUtils.put(AppConfig.appContext, "account3rd", loginTrinityActivity.user.getmTrilaterAccount().getAccount3rd());
                        PrefsUtils.put(AppConfig.appContext, "login_type", loginTrinityActivity.user.getmTrilaterAccount().getLogin_type());
                    }

                    PrefsUtils.put(AppConfig.appContext, "account", loginTrinityActivity.user.getAccount());
                    // ChangePasswordNextListener later checks the old password against this
                    // "password" preference.
                    PrefsUtils.put(AppConfig.appContext, "password", loginTrinityActivity.user.getPwd());

                    // MainActivity starts only when login was entered after a failed splash login;
                    // otherwise the screen just finishes.
                    if (loginTrinityActivity.loginFailFromSplash) {
                        loginTrinityActivity.startActivity(new Intent(loginTrinityActivity.context, MainActivity.class));
                    }
                    loginTrinityActivity.finish();
                    break;
                case 300014:
                    //第三方登陆未绑定推荐手机号
                    loginTrinityActivity.isTrilateral = true;
                    // The session is now marked third-party, so the later phone check takes the
                    // OTHER_CHECK branch.
                    loginTrinityActivity.currentState = LoginMode.BIND_PHONE;
                    loginTrinityActivity.showState();
                    break;
                default:
                    ToastUtils.showShort(loginTrinityActivity.context, ErrorCodes.getErrorStringResource(code));

                    break;
            }
        } else if (action.equals("find_password_changed")) {
            if (code == 0) {
                ToastUtils.showShort(loginTrinityActivity.context, R.string.modify_password_success);
                loginTrinityActivity.currentState = LoginMode.LOGIN_PHONE;
                loginTrinityActivity.showState();
            } else {
                ToastUtils.showShort(loginTrinityActivity.context, ErrorCodes.getErrorStringResource(code));
            }
        } else if (action.equals("get_code_changed")) {
            switch (code) {
                case 0:
                    loginTrinityActivity.showState();
                    // Success greys the button and blocks taps, then posts countdownRunnable after
                    // one second; LoginCodeCountdownHandler keeps reposting it until the count
                    // reaches zero.
                    loginTrinityActivity.getCodeButton.setBackgroundResource(R.drawable.shape_bt_grad_bg);
                    loginTrinityActivity.getCodeButton.setClickable(false);
                    loginTrinityActivity.handler.postDelayed(loginTrinityActivity.countdownRunnable, 1000L);
                    break;

                default:
                    ToastUtils.showShort(loginTrinityActivity.context, ErrorCodes.getErrorStringResource(code));
                    break;
            }
        } else if ("login_phone_check_event".equals(action)) {
            if (code == 0) {
                if (loginTrinityActivity.isTrilateral) {
                    // A third-party session goes straight to requesting a registration code for
                    // the entered account, without calling showState here.
                    loginTrinityActivity.currentState = LoginMode.OTHER_CHECK;
                    loginTrinityActivity.user.getRegisterCode(loginTrinityActivity.user.getAccount());
                } else {
                    loginTrinityActivity.currentState = LoginMode.Login_PWD;
                    loginTrinityActivity.showState();
                }
            } else if (code == 300018) {

                // Codes 300018 and 300015 differ only in the mode set before requestCode: ACTIVE
                // here, Register below.
                loginTrinityActivity.currentState = LoginMode.ACTIVE;
                loginTrinityActivity.requestCode();

            } else if (code == 300016) {
                // 提示已经注册或者弹个提示
                ToastUtils.showShort(loginTrinityActivity.context, loginTrinityActivity.getString(R.string.login_phone_bind_exist_text));

            } else if (code == 300015) {
                loginTrinityActivity.currentState = LoginMode.Register;
                loginTrinityActivity.requestCode();

            } else if (code == -3) {// 收不到服务器的反馈
                ToastUtils.showShort(loginTrinityActivity.context, loginTrinityActivity.getString(R.string.loading_network_fail_text));

            } else {

                // Any other code shows the server's "msg" text; appending "" means the toast
                // always gets a String, "null" when the message is missing.
                ToastUtils.showShort(loginTrinityActivity.context, bundle.getString("msg") + "");

            }
        }
    }
}
