/*
 * Finishes SignActivity when the attached view is clicked, closing the sign-in screen.
 */
package com.telleria.activity.mycenter;

import android.view.View;

class SignCloseListener implements View.OnClickListener {
    final SignActivity signActivity;
    SignCloseListener(SignActivity activity) {
        super();
        this.signActivity = activity;
    }

    @Override
    public void onClick(View v) {
        this.signActivity.finish();
    }
}
