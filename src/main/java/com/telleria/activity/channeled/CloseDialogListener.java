/*
 * Dismisses the team view's create-team dialog when its close icon is tapped; initCreateDialog
 * attaches it only after the dialog exists.
 */
package com.telleria.activity.channeled;

import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final UnderWrittingTeamView teamView;

    CloseDialogListener(UnderWrittingTeamView teamView) {
        this.teamView = teamView;
    }

    @Override
    public void onClick(View v) {
        teamView.createDialog.dismiss();
    }
}
