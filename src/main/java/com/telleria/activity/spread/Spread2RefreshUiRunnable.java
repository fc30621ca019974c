/*
 * Runs on the UI thread through MySpread2Activity.updateStats after each result. It ends the
 * pull-to-refresh animation, shows num and award, and tells the adapter that details changed.
 */
package com.telleria.activity.spread;

class Spread2RefreshUiRunnable implements Runnable {
    final MySpread2Activity activity;

    Spread2RefreshUiRunnable(MySpread2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.listView.onRefreshComplete();
        activity.numView.setText(String.valueOf(activity.num));
        activity.moneyView.setText(String.valueOf(activity.award));
        activity.adapter.notifyDataSetChanged();
    }
}
