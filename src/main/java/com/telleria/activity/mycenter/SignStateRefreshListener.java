/*
 * Click listener that SignStateCallback installs on the sign image after a fetch returns -3; a tap
 * calls fetchSignInState on User.newItence().
 */
package com.telleria.activity.mycenter;

import android.view.View;

import com.telleria.bean.User;

class SignStateRefreshListener implements View.OnClickListener {
    final SignStateCallback signStateCallback;
    SignStateRefreshListener(SignStateCallback callback) {
        super();
        this.signStateCallback = callback;
    }

    @Override
    public void onClick(View v) {
        User.newItence().fetchSignInState();
    }
}
