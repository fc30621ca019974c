/*
 * Invalidates the dialog layout on every scroll step of the old-team pager, so the layout around
 * the pager is redrawn as pages move. Page selection and scroll-state changes are ignored.
 */
package com.telleria.activity.channeled;

import android.support.v4.view.ViewPager;

class TeamPageChangeListener implements ViewPager.OnPageChangeListener {
    final UnderWrittingTeamView teamView;

    TeamPageChangeListener(UnderWrittingTeamView teamView) {
        this.teamView = teamView;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        if (null != teamView.dialogLayout) {
            teamView.dialogLayout.invalidate();
        }
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
