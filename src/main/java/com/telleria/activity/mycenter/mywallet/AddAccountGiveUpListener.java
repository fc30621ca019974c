/*
 * Click handler for the add-account screen's give-up action: it shows a two-button dialog with the
 * add_bank_giveup prompt. The submit button gets a HostFinishListener built from this listener,
 * and the cancel button gets no handler.
 */
package com.telleria.activity.mycenter.mywallet;

import android.view.View;

import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

class AddAccountGiveUpListener implements View.OnClickListener {
    final AddAccountActivity activity;

    AddAccountGiveUpListener(AddAccountActivity instance) {
        activity = instance;
    }

    @Override
    public void onClick(View p1) {
        DialogUtils.showDialog(activity.context, activity.getString(R.string.add_bank_giveup), activity.getString(R.string.dialog_submit), activity.getString(R.string.dialog_cancel), new HostFinishListener(this), null);
    }
}
