/*
 * Dialog button handler that, for any button, opens AddAccountActivity from the wallet screen's
 * stored context and starts it through that screen's startActivity.
 */
package com.telleria.activity.mycenter.mywallet;

import android.content.DialogInterface;
import android.content.Intent;

class AddAccountDialogListener implements DialogInterface.OnClickListener {
    final MyWalletActivity activity;

    AddAccountDialogListener(MyWalletActivity instance) {
        activity = instance;
    }

    @Override
    public void onClick(DialogInterface p1, int p2) {
        Intent intent = new Intent(activity.context, AddAccountActivity.class);
        activity.startActivity(intent);
    }
}
