/*
 * Dismisses the popup window held in the owning CreateTeamActivity's popupWindow field when the
 * bound view is clicked; the activity must have set that field first.
 */
package com.telleria.activity.channeled;

import android.view.View;

class CreateTeamDismissListener implements View.OnClickListener {
    final CreateTeamActivity activity;

    CreateTeamDismissListener(CreateTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.popupWindow.dismiss();
    }
}
