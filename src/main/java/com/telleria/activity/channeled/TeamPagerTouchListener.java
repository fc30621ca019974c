/*
 * Sends every touch on the dialog layout to the old-team pager, so swipes outside the pager's own
 * bounds still move its pages. On finger up it also calls performClick on the touched view, and it
 * returns whatever the pager's dispatch returns.
 */
package com.telleria.activity.channeled;

import android.view.MotionEvent;
import android.view.View;

class TeamPagerTouchListener implements View.OnTouchListener {
    final UnderWrittingTeamView teamView;

    TeamPagerTouchListener(UnderWrittingTeamView teamView) {
        this.teamView = teamView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            v.performClick();
        }
        // forward touches on the dialog area to the pager
        return teamView.teamPager.dispatchTouchEvent(event);
    }
}
