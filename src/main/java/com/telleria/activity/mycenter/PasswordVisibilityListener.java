/*
 * Toggles the login password field between plain and masked text as the checkbox changes: checked
 * shows the characters, and unchecked masks them.
 */
package com.telleria.activity.mycenter;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final LoginTrinityActivity loginTrinityActivity;
    PasswordVisibilityListener(LoginTrinityActivity activity) {
        super();
        this.loginTrinityActivity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
        if (isChecked) {
            loginTrinityActivity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Each branch moves the cursor to the end after switching, so typing continues after
            // the last character.
            loginTrinityActivity.passwordInput.setSelection(loginTrinityActivity.passwordInput.getText().length());
        } else {
            loginTrinityActivity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            loginTrinityActivity.passwordInput.setSelection(loginTrinityActivity.passwordInput.getText().length());
        }

    }
}
