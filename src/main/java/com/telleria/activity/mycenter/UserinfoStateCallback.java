/*
 * Routes user-related results to UserinfoActivity by action name, after closing the loading dialog
 * on every call. Info and real-name related actions refresh the screen, and head and birthday
 * updates toast only on error. Sign-in actions restyle the sign text and icon and replace the
 * click listener on signBtnLayout. The installed listener decides what the next tap does: sign in,
 * refetch the state, or just toast that the user already signed in.
 */
package com.telleria.activity.mycenter;

import android.widget.Toast;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.common.ErrorCodes;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

class UserinfoStateCallback implements IRunnableWithParams {
    final UserinfoActivity userinfoActivity;

    UserinfoStateCallback(UserinfoActivity activity) {
        super();
        this.userinfoActivity = activity;
    }

    @Override
    public void run(String action, Object[] params) {
        DialogUtils.closeLoadingDialog();

        if(action.equals("user_info_changed")) {
            userinfoActivity.refreshUserInfo();
        } else if(action.equals("upload_real_name_img_state_changed") || action.equals("sync_user_level_state_changed") || action.equals("weifan_authorized")) {
            userinfoActivity.refreshRealNameState();
            userinfoActivity.refreshUserInfo();
        } else if(action.equals("update_head_state_changed")) {
            int code = (Integer)params[0];
            // Success is silent; only a nonzero code shows its ErrorCodes string.
            if(code != 0) {
                int errStringResource = ErrorCodes.getErrorStringResource(code);
                Toast.makeText(userinfoActivity, errStringResource, Toast.LENGTH_SHORT).show();
            }
        } else if(action.equals("update_birthday_state_changed")) {
            int code = (Integer)params[0];
            if(code != 0) {
                int errStringResource = ErrorCodes.getErrorStringResource(code);
                Toast.makeText(userinfoActivity, errStringResource, Toast.LENGTH_SHORT).show();
            }

        } else if(action.equals("signin_state_changed")) {
            int code = (Integer) params[0];
            if(code == 0) {
                // A successful sign-in must carry Integers in params[2] to params[5]; they go to
                // showSignInDialog in this order.
                int vipPoints = (Integer) params[2];
                int vipPointDelta = (Integer) params[3];
                int pointDelta = (Integer) params[4];
                int continuingDays = (Integer) params[5];
                userinfoActivity.showSignInDialog(vipPoints,vipPointDelta,pointDelta,continuingDays);
                userinfoActivity.signText.setText(userinfoActivity.getResources().getString(R.string.sign_end_text));
                userinfoActivity.signText.setTextColor(0x886BBD00);
                userinfoActivity.signImage.setBackgroundResource(R.drawable.icon_qiandao_sel);
                userinfoActivity.signImage.setAlpha(127);
                // From now on, a tap only toasts that the user already signed in.
                userinfoActivity.signBtnLayout.setOnClickListener(new AlreadySignedToastListener(this));
            }
        } else if(action.equals("signin_state_fetched")) {
            int code = (Integer) params[0];
            // params[1] is cast before the code check, so even a failed fetch must supply a
            // Boolean.
            boolean signined = (Boolean) params[1];
            if (code == 0) {
                //已签到
                if (signined) {
                    userinfoActivity.signText.setText(userinfoActivity.getResources().getString(R.string.sign_end_text));
                    userinfoActivity.signText.setTextColor(0x886BBD00);
                    userinfoActivity.signImage.setBackgroundResource(R.drawable.icon_qiandao_sel);
                    userinfoActivity.signImage.setAlpha(127);
                    userinfoActivity.signBtnLayout.setOnClickListener(new AlreadySignedFetchedListener(this));
                } else {
                    userinfoActivity.signText.setText(userinfoActivity.getResources().getString(R.string.sign_text));
                    userinfoActivity.signText.setTextColor(0xFFFF5A93);
                    userinfoActivity.signImage.setBackgroundResource(R.drawable.icon_qiandao_nor);
                    // Both branches set the same alpha, 127, including the not-signed look.
                    userinfoActivity.signImage.setAlpha(127);
                    userinfoActivity.signBtnLayout.setOnClickListener(new SignInFromUserinfoListener(this));
                }
            } else if(code == -3) {
                // Code -3 leaves the look unchanged and makes the next tap refetch; other nonzero
                // codes change nothing and show no toast, unlike SignStateCallback.
                userinfoActivity.signBtnLayout.setOnClickListener(new SignStateRefreshFromUserinfoListener(this));
            }
        }
    }
}
