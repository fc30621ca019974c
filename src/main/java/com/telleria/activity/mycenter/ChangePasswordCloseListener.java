/*
 * Closes the change-password screen when the attached view is clicked.
 */
package com.telleria.activity.mycenter;

import android.view.View;

class ChangePasswordCloseListener implements View.OnClickListener{
    final ChangePasswordActivity changePasswordActivity;
    ChangePasswordCloseListener(ChangePasswordActivity activity) {
        super();
        this.changePasswordActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only this activity ends; no input is checked or saved first.
        this.changePasswordActivity.finish();

    }
}
