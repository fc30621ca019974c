/*
 * Handles a tap on an old-team page in the create-team dialog. It closes the dialog and opens the
 * create-team screen for the team on the pager's currently visible page.
 */
package com.telleria.activity.channeled;

import android.view.View;

import com.telleria.bean.channel.OldUnderWrittingBean;

class OldTeamItemClickListener implements View.OnClickListener {
    final UnderWrittingTeamView teamView;

    OldTeamItemClickListener(UnderWrittingTeamView teamView) {
        this.teamView = teamView;
    }

    @Override
    public void onClick(View v) {
        teamView.createDialog.dismiss();
        int cunrrentIndex = teamView.teamPager.getCurrentItem();
        // startCreateTeamActivity only checks this id for null, then reads the team id again from
        // the pager's current page.
        teamView.startCreateTeamActivity(((OldUnderWrittingBean) teamView.oldTeamList.get(cunrrentIndex)).getTeam_id());
    }
}
