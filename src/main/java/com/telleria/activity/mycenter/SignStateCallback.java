/*
 * Applies sign-in results to SignActivity. Every call reads an Integer code from params[0] and a
 * Boolean from params[1], and passes the Boolean to updateSignState before looking at the action.
 * A fetched state either disables the sign image or gives it a sign-in or refresh click, and a
 * successful sign-in disables it. Any nonzero code ends with an ErrorCodes toast.
 */
package com.telleria.activity.mycenter;

import android.widget.Toast;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.common.ErrorCodes;

class SignStateCallback implements IRunnableWithParams {
    final SignActivity signActivity;
    SignStateCallback(SignActivity activity) {
        super();
        this.signActivity = activity;
    }

    @Override
    public void run(String action, Object[] params) {
        int code = (Integer) params[0];
        boolean signined = (Boolean) params[1];
        this.signActivity.updateSignState(signined);
        if (action.equals("signin_state_fetched")) {
            if (code == 0) {
                if (signined) {
                    this.signActivity.signImage.setClickable(false);
                } else {
                    this.signActivity.signImage.setOnClickListener(new SignInClickListener(this));
                }
            } else if (code == -3) {
                // Code -3 makes a tap on the image fetch the state again; the error toast below
                // still shows for it.
                this.signActivity.signImage.setOnClickListener(new SignStateRefreshListener(this));
            }
        } else if (action.equals("signin_state_changed")) {
            if (code == 0) {
                this.signActivity.signImage.setClickable(false);
            }
        }

        if (code != 0) {
            int errStringResource = ErrorCodes.getErrorStringResource(code);
            Toast.makeText(this.signActivity, errStringResource, Toast.LENGTH_SHORT).show();
        }
    }
}
