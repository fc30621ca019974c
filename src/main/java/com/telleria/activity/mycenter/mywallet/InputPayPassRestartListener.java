/*
 * Dialog handler that restarts pay-password entry. It opens a new InputPayPassActivity carrying
 * the current cleartype (default 2) and pay_pass_type 2, plays the slide animation, and then
 * restarts the timeout thread with that same cleartype.
 */
package com.telleria.activity.mycenter.mywallet;

import android.content.DialogInterface;
import android.content.Intent;

class InputPayPassRestartListener implements DialogInterface.OnClickListener {
    final InputPayPassActivity activity;

    InputPayPassRestartListener(InputPayPassActivity instance) {
        activity = instance;
    }

    @Override
    public void onClick(DialogInterface p1, int p2) {
        Intent intent = new Intent(activity.context, InputPayPassActivity.class);
        intent.putExtra("cleartype", activity.getIntent().getIntExtra("cleartype", 2));
        intent.putExtra("pay_pass_type", 2);
        activity.startActivity(intent);
        activity.playSlideAnimation();
        activity.startTimeoutThread(activity.getIntent().getIntExtra("cleartype", 2));
    }
}
