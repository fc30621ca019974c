/*
 * Turns team-detail observer callbacks into calls on the owning activity's onTeamEvent. args[0] is
 * a result code. Code -4 forwards args[1] as a message, and -1 forwards the localized system-error
 * text. Code 0 maps the event name to a flag (join 2, exit 0, dismiss 3) and passes it with the
 * team id in args[1]. Other codes and event names are ignored.
 */
package com.telleria.activity.channeled;

import com.telleria.bean.IRunnableWithParams;
import com.xinyi.wjy.R;

class TeamDetailEventHandler implements IRunnableWithParams {
    final BaseTeamDetailActivity activity;

    TeamDetailEventHandler(
        BaseTeamDetailActivity baseTeamDetailActivity) {
        super();
        activity = baseTeamDetailActivity;
    }

    @Override
    public void run(String eventType, Object[] args) {
        // Unboxing fails if args[0] is null or not an Integer.
        int code = (Integer) args[0];
        switch (code) {
        case -4: // code = -4; data = msg
            // Concatenating with an empty string turns a null args[1] into the text "null" instead
            // of throwing.
            String msg = args[1] + "";
            activity.onTeamEvent(msg);
            break;
        case -1:
            /* 系统异常 */
            activity.onTeamEvent(activity.context.getString(R.string.system_erorr));
            break;
        case 0: // 加入、退出或解散成功
            int teamId = (Integer) args[1];
            if ("team_detail_join_event".equals(eventType)) {
                activity.onTeamEvent(2, teamId);
            } else if ("team_detail_exit_event".equals(eventType)) {
                activity.onTeamEvent(0, teamId);
            } else if ("team_detail_dismiss_event".equals(eventType)) {
                activity.onTeamEvent(3, teamId);
            }
            break;
        default:
            break;
        }
    }
}
