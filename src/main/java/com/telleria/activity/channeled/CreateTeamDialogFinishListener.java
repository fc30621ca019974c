/*
 * Finishes the owning CreateTeamActivity when a dialog button wired to this listener is pressed.
 */
package com.telleria.activity.channeled;

import android.content.DialogInterface;

class CreateTeamDialogFinishListener implements DialogInterface.OnClickListener {
    final CreateTeamActivity activity;

    CreateTeamDialogFinishListener(CreateTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // The button index is ignored, so every dialog button given this listener closes the
        // screen.
        this.activity.finish();
    }
}
