/*
 * Opens the create-team screen with no old team, passing only goodsId as an extra, then dismisses
 * the create-team dialog.
 */
package com.telleria.activity.channeled;

import android.view.View;

class CreateTeamClickListener implements View.OnClickListener {
    final UnderWrittingTeamView teamView;

    CreateTeamClickListener(UnderWrittingTeamView teamView) {
        this.teamView = teamView;
    }

    @Override
    public void onClick(View v) {
        teamView.startCreateTeamActivity(null);
        teamView.createDialog.dismiss();
    }
}
