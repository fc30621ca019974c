/*
 * Handles the bank-list result for the wallet screen and decides where the user goes next. params
 * holds a status code, then either the card list or a message. On success with cards, a card
 * marked as default settlement opens BalanceComeTrueActivity, and otherwise the activity's
 * confirmUnbind runs. Code -4 also leads to confirmUnbind, and any other non-zero code passes
 * params[1] as a string to the activity's T.
 */
package com.telleria.activity.mycenter.mywallet;

import android.content.Intent;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.bean.SelectBankBean;

import java.util.ArrayList;

class DefaultBankCheckRunnable implements IRunnableWithParams {
    final MyWalletActivity activity;

    DefaultBankCheckRunnable(MyWalletActivity instance) {
        activity = instance;
    }

    @Override
    public void run(String arg1, Object[] arg2) {
        int code = (Integer) arg2[0];
        if (code == 0) {
            ArrayList list = (ArrayList) arg2[1];
            // A null or empty list on success does nothing: no navigation and no unbind prompt.
            if (list != null && list.size() > 0) {
                boolean isHasDefaultBank = false;
                for (int i = 0; i < list.size(); i++) {
                    SelectBankBean bean = (SelectBankBean) list.get(i);
                    // The first card with flag value 1 ends the scan; any other value counts as
                    // not default.
                    if (bean.getIs_default_settlement() == 1) {
                        isHasDefaultBank = true;
                        break;
                    }
                }

                if (isHasDefaultBank) {//设置过默认银行卡
                    Intent intentBank = new Intent(activity.context, BalanceComeTrueActivity.class);
                    activity.context.startActivity(intentBank);
                } else {
                    activity.confirmUnbind();
                }
            }

        } else if (code == -4) {
            activity.confirmUnbind();
        } else {
            activity.T((String) arg2[1]);
        }
    }
}
