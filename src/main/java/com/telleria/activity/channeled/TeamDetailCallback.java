/*
 * Handles team_detail_event results for TeamDetailActivity. It closes the loading dialog, then
 * shows the details on 0, or shows a toast and finishes the activity on -1 or -4.
 */
package com.telleria.activity.channeled;

import com.telleria.bean.IRunnableWithParams;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;
import com.xinyi.wjy.R;

class TeamDetailCallback implements IRunnableWithParams {
    final TeamDetailActivity activity;

    TeamDetailCallback(TeamDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run(String cmd, Object[] params) {
        // The cast runs before the command check, so params[0] must be an Integer for any command.
        // The loading dialog also closes for any command.
        int what = (Integer) params[0];
        DialogUtils.closeLoadingDialog();
        if ("team_detail_event".equals(cmd)) {
            switch (what) {
                case 0:
                    activity.showTeamDetail();
                    break;
                case -1:
                    // 服务器错误
                    ToastUtils.showShort(activity.context,
                            activity.getString(R.string.system_erorr));
                    activity.finish();
                    break;
                case -4:
                    // 没有团队
                    ToastUtils.showShort(activity.context,
                            activity.getString(R.string.team_detail_no_data));
                    activity.finish();
                    break;

                // Other codes leave the activity open with only the loading dialog closed.
                default:
                    break;
            }
        }
    }
}
