/*
 * Click handler that closes MyWalletActivity by calling finish on it, whichever view was clicked.
 */
package com.telleria.activity.mycenter.mywallet;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final MyWalletActivity activity;

    FinishClickListener(MyWalletActivity instance) {
        activity = instance;
    }

    @Override
    public void onClick(View p1) {
        activity.finish();
    }
}
