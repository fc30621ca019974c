/*
 * Click listener for CustomAlertDialog. It sets the dialog's clickedButton to 1 before close()
 * runs, so the field already holds 1 while the dialog closes.
 */
package com.telleria.widget;

import android.view.View;

/**
 * 对话框点击事件
 */
class AlertDialogClickListener implements View.OnClickListener {
    final CustomAlertDialog dialog;

    AlertDialogClickListener(CustomAlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.clickedButton = 1;
        dialog.close();
    }
}
