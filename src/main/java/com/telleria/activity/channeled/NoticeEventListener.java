/*
 * Reacts to the team manager's notice events for a release-notice dialog by turning the status
 * code in params[0] into a toast.
 */
package com.telleria.activity.channeled;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.util.ToastUtils;
import com.xinyi.wjy.R;

class NoticeEventListener implements IRunnableWithParams {
    final ReleaseNoticeDialog dialog;

    NoticeEventListener(ReleaseNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run(String cmd, Object[] params) {
        // Other commands are ignored. For this command, params[0] must be an Integer or the cast
        // throws.
        if ("team_detail_notice_event".equals(cmd)) {
            int what = (Integer) params[0];
            switch (what) {
                // Status 0 means the notice was released, so the dialog closes, and its dismiss
                // also unregisters this listener.
                case 0:
                    ToastUtils.showLong(dialog.context, dialog.context.getString(R.string.team_detail_notice_release_ok));
                    dialog.dismiss();
                    break;
                case -1:
                    ToastUtils.showLong(dialog.context, dialog.context.getString(R.string.loading_network_fail_text));
                    break;
                // -4 shows the message carried in params[1] as is. Any other code does nothing.
                case -4:
                    ToastUtils.showLong(dialog.context, "" + params[1]);
                    break;
            }
        }
    }
}
