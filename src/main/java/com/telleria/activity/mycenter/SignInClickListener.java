/*
 * Click listener that SignStateCallback sets on the sign image when the user has not signed in;
 * each click asks User.newItence() to sign in.
 */
package com.telleria.activity.mycenter;

import android.view.View;

import com.telleria.bean.User;

class SignInClickListener implements View.OnClickListener {
    final SignStateCallback signStateCallback;
    SignInClickListener(SignStateCallback callback) {
        super();
        this.signStateCallback = callback;
    }

    @Override
    public void onClick(View v) {
        User.newItence().signIn();
    }
}
