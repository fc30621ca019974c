/*
 * Handles create-team responses for Channeled.channeledCreateTeam. Once commonParse accepts the
 * body, errno "0" dispatches status 0 with the new team id. Any other non-empty errno dispatches
 * -1 with a fixed duplicate-name message.
 */
package com.telleria.bean.channel;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.telleria.callback.ResultCallback;
import com.telleria.util.JsonResponseParser;

class ChanneledCreateTeamCallback implements ResultCallback {
    final Channeled channeled;
    ChanneledCreateTeamCallback(Channeled channeled) {
        this.channeled = channeled;
    }
    @Override
    public void onFailure(String s) {
        channeled.dispatchFailEvent(Channeled.channeledCreateTeam);
    }

    @Override
    public void onSuccess(String s) {
        JSONObject job = JsonResponseParser.commonParse(s, Channeled.getInstance(), Channeled.channeledCreateTeam);
        if (job != null) {
            String errno = job.getString("errno");
            // An empty or missing errno dispatches no event from this callback.
            if (!TextUtils.isEmpty(errno)) {
                if (errno.equals("0")) {
                    // fastjson's getIntValue yields 0 when term_id is absent, so a listener can
                    // receive id 0.
                    int id = job.getIntValue("term_id");
                    channeled.dispatchEvent(Channeled.channeledCreateTeam, 0, id);
                } else {
                    channeled.dispatchEvent(Channeled.channeledCreateTeam, -1, "团队名字重复");
                }
            }
        }
    }
}
