/*
 * Closes the reset-login-password screen by finishing ResetLoginPassActivity when the attached
 * view is clicked; nothing is saved first.
 */
package com.telleria.activity.mycenter;

import android.view.View;

class ResetLoginPassCloseListener implements View.OnClickListener {
    final ResetLoginPassActivity resetLoginPassActivity;
    ResetLoginPassCloseListener(ResetLoginPassActivity activity) {
        super();
        this.resetLoginPassActivity = activity;
    }

    @Override
    public void onClick(View v) {
        this.resetLoginPassActivity.finish();
    }
}
