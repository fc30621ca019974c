/*
 * Confirm button of the notice dialog: sends the entered text to the team manager. The dialog
 * stays open here and is closed by NoticeEventListener when status 0 arrives.
 */
package com.telleria.activity.channeled;

import android.view.View;

import com.telleria.bean.channel.TeamDeailMannager;

class ReleaseNoticeClickListener implements View.OnClickListener {
    final ReleaseNoticeDialog dialog;

    ReleaseNoticeClickListener(ReleaseNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        TeamDeailMannager.getInstance().releaseNotice(dialog.noticeEdit.getText().toString());
    }
}
