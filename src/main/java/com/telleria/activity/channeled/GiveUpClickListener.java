/*
 * Confirm action of the give-up prompt. It dismisses the notice dialog it holds, not the prompt
 * passed in as the first argument.
 */
package com.telleria.activity.channeled;

import android.content.DialogInterface;

class GiveUpClickListener implements DialogInterface.OnClickListener {
    final ReleaseNoticeDialog dialog;

    GiveUpClickListener(ReleaseNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }
}
