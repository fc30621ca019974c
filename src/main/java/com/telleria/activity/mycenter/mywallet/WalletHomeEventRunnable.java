/*
 * Observer for wallet home data. On wallet_home_event it redraws the wallet view's figures from
 * WalletHome, and for a non-zero code it logs the msg and shows it as a long toast.
 */
package com.telleria.activity.mycenter.mywallet;

import android.os.Bundle;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.util.Logger;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;

class WalletHomeEventRunnable implements IRunnableWithParams {
    final MyWalletActivity activity;

    WalletHomeEventRunnable(MyWalletActivity instance) {
        activity = instance;
    }

    @Override
    public void run(String event, Object[] params) {
        DialogUtils.closeLoadingDialog();
        // Here params[0] is a Bundle holding code and msg. The loading dialog is closed before the
        // event is checked, for any event.
        Bundle bundle = (Bundle) params[0];
        int code = bundle.getInt("code");
        if ("wallet_home_event".equals(event)) {
            // The view is redrawn even on failure, showing whatever WalletHome currently holds.
            activity.walletHomeView.setViewData();
            if (code != 0) {
                Logger.e(bundle.getString("msg"));
                ToastUtils.showLong(activity.context, bundle.getString("msg"));
            }
        }
    }
}
