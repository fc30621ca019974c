/*
 * Routes the user from the real-name dialog: auth state 0 opens real-name authentication,
 * otherwise an expired experience opens the payment screen, and in any other case nothing opens.
 */
package com.telleria.activity.store;

import android.content.DialogInterface;
import android.content.Intent;

import com.telleria.activity.mycenter.RealNameAuthActivity;
import com.telleria.activity.mycenter.WeiFenPayActivity;

class StoreDepotRealNameAuthDialogListener implements DialogInterface.OnClickListener{
    final StoreDepotActivity activity;
    StoreDepotRealNameAuthDialogListener(StoreDepotActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = null;
        int authState = com.telleria.bean.User.newItence().getRealNameAuthState();
        if (authState == 0) {
            intent = new Intent(activity, RealNameAuthActivity.class);
        } else if (com.telleria.bean.User.newItence().isExperienceExpired()) {
            intent = new Intent(activity, WeiFenPayActivity.class);
        }
        // intent stays null when neither check matches, so the click then just ends.
        if (intent != null) {
            activity.startActivity(intent);
        }
    }
}
