/*
 * On click, removes the user-info screen's signInView from layout by setting it GONE rather than
 * INVISIBLE, so it also frees its space.
 */
package com.telleria.activity.mycenter;

import android.view.View;

class UserinfoHideViewListener implements View.OnClickListener {
    final UserinfoActivity userinfoActivity;
    UserinfoHideViewListener(UserinfoActivity activity) {
        super();
        this.userinfoActivity = activity;
    }

    @Override
    public void onClick(View v) {
        userinfoActivity.signInView.setVisibility(View.GONE);
    }
}
