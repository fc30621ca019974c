/*
 * Handles the server reply to a password change for the new-password screen. A reply whose JSON
 * "code" is 0 stores the new password in preferences, closes the loading dialog and replaces the
 * screen with the main activity; any other code, or a network failure, closes the dialog and shows
 * the matching error text.
 */
package com.telleria.activity.mycenter;

import android.content.Intent;
import android.widget.Toast;

import com.telleria.activity.MainActivity;
import com.telleria.callback.ResultCallback;
import com.telleria.common.AppConfig;
import com.telleria.common.ErrorCodes;
import com.telleria.util.PrefsUtils;
import com.telleria.widget.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordChangeCallback implements ResultCallback {
    final NewPasswordActivity activity;
    final String password;

    PasswordChangeCallback(NewPasswordActivity a, String p) {
        activity = a;
        password = p;
    }

    @Override
    public void onFailure(String error) {
        DialogUtils.closeLoadingDialog();
        // A transport failure has no server code, so the fixed code -3 picks its error message.
        Toast.makeText(activity, ErrorCodes.getErrorStringResource(-3), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccess(String response) {
        // Stays -1 when the body is not JSON or has no integer "code", so a malformed reply takes
        // the error branch below.
        int errorCode = -1;
        try {
            errorCode = new JSONObject(response).getInt("code");
            if (errorCode == 0) {
                // The password is saved only after the server confirms with code 0, never on
                // failure.
                PrefsUtils.put(AppConfig.appContext, "password", password);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // Closed before branching so the dialog goes away on both success and error.
        DialogUtils.closeLoadingDialog();
        if(errorCode == 0) {
            activity.startActivity(new Intent(activity.context, MainActivity.class));
            activity.finish();
        }else{
            Toast.makeText(activity, ErrorCodes.getErrorStringResource(errorCode), Toast.LENGTH_SHORT).show();
        }
    }
}
