/*
 * Click listener that UserinfoStateCallback sets on the sign button when the user is not yet
 * signed in; each tap calls signIn on User.newItence().
 */
package com.telleria.activity.mycenter;

import android.view.View;

import com.telleria.bean.User;

class SignInFromUserinfoListener implements View.OnClickListener {
    final UserinfoStateCallback stateCallback;
    SignInFromUserinfoListener(UserinfoStateCallback callback) {
        super();
        this.stateCallback = callback;
    }

    @Override
    public void onClick(View v) {
        User.newItence().signIn();
    }
}
