package com.telleria.widget;

import android.view.View;

import com.telleria.bean.StoreDetailObserver;

class CloseEasyPopListener implements View.OnClickListener {
    final PopuOrderClearing clearing;

    CloseEasyPopListener(PopuOrderClearing clearing) {
        this.clearing = clearing;
    }

    @Override
    public void onClick(View v) {
        // Observers are notified before this screen finishes; only the easy-buy checkout has one.
        if (clearing.payType != 1) StoreDetailObserver.getInstance().sendCloseEasyPop();
        clearing.finish();
    }
}
