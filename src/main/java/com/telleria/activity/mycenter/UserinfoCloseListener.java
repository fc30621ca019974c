/*
 * Finishes UserinfoActivity when the attached view is clicked, closing the user-info screen with
 * no other action.
 */
package com.telleria.activity.mycenter;

import android.view.View;

class UserinfoCloseListener implements View.OnClickListener {
    final UserinfoActivity userinfoActivity;
    UserinfoCloseListener(UserinfoActivity activity) {
        super();
        this.userinfoActivity = activity;
    }

    @Override
    public void onClick(View v) {
        this.userinfoActivity.finish();
    }
}
