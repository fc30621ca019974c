/*
 * Handles the notice dialog's close button. If the notice field has text, it asks for a give-up
 * confirmation first; if the field is empty, it dismisses the dialog at once.
 */
package com.telleria.activity.channeled;

import android.view.View;

import com.telleria.util.StringUtils;

class CloseClickListener implements View.OnClickListener {
    final ReleaseNoticeDialog dialog;

    CloseClickListener(ReleaseNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (StringUtils.isNoEmpty(dialog.noticeEdit.getText().toString())) {
            dialog.showGiveUpDialog();
        } else {
            dialog.dismiss();
        }
    }
}
