/*
 * Click listener that UserinfoStateCallback installs after a fetch returns code -3; a tap asks
 * User.newItence() to fetch the sign-in state again.
 */
package com.telleria.activity.mycenter;

import android.view.View;

import com.telleria.bean.User;

class SignStateRefreshFromUserinfoListener implements View.OnClickListener {
    final UserinfoStateCallback stateCallback;
    SignStateRefreshFromUserinfoListener(UserinfoStateCallback callback) {
        super();
        this.stateCallback = callback;
    }

    @Override
    public void onClick(View v) {
        User.newItence().fetchSignInState();
    }
}
