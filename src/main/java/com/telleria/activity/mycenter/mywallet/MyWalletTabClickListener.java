/*
 * Forwards tab-strip item clicks to MyWalletView.selectTab with the clicked position, which
 * updates the strip, the current tab and the shown figures.
 */
package com.telleria.activity.mycenter.mywallet;

import android.view.View;

import com.telleria.common.OnItemClickListener;

class MyWalletTabClickListener implements OnItemClickListener {
    final MyWalletView myWalletView;

    MyWalletTabClickListener(MyWalletView instance) {
        myWalletView = instance;
    }

    @Override
    public void onClick(View view, int pos) {
        myWalletView.selectTab(pos);
    }
}
