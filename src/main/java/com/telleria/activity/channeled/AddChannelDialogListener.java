/*
 * Handles the confirm button of the underwrite prompt that UnderWrittingTeamView shows. It
 * registers the team view as observer of the add-channel event, then calls verifyUnderWritting on
 * the detail activity that hosts it.
 */
package com.telleria.activity.channeled;

import android.content.DialogInterface;

import com.telleria.bean.channel.Channeled;

class AddChannelDialogListener implements DialogInterface.OnClickListener {
    final UnderWrittingTeamView teamView;

    AddChannelDialogListener(UnderWrittingTeamView teamView) {
        this.teamView = teamView;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The observer is removed again in UnderWrittingTeamView.run on the first add-channel
        // reply, so each confirmation listens for a single result.
        Channeled.getInstance().addObserver(Channeled.channeledAddChannel, teamView, teamView);
        ((UnderWrittingDetailActivity) teamView.context).verifyUnderWritting();
    }
}
