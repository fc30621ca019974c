/*
 * On click, shows the already-signed-in error toast through the user-info activity's context.
 * UserinfoStateCallback sets it on the sign button right after a successful sign-in, so further
 * taps only toast.
 */
package com.telleria.activity.mycenter;

import android.view.View;
import android.widget.Toast;

import com.xinyi.wjy.R;

class AlreadySignedToastListener implements View.OnClickListener {
    final UserinfoStateCallback stateCallback;
    AlreadySignedToastListener(UserinfoStateCallback callback) {
        super();
        this.stateCallback = callback;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(stateCallback.userinfoActivity.context, R.string.alreay_signin_error, Toast.LENGTH_SHORT).show();
    }
}
