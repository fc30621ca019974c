/*
 * Dialog button handler used for the positive button of DialogUtils.weiFenDialog. It ignores the
 * dialog and which button was pressed, and starts WeiFenPayActivity with the context it stored.
 */
package com.telleria.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.telleria.activity.mycenter.WeiFenPayActivity;

/**
 * 微芬支付点击事件
 */
final class WeiFenPayClickListener implements DialogInterface.OnClickListener {
    final Context context;

    WeiFenPayClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(context, WeiFenPayActivity.class);
        context.startActivity(intent);
    }
}
