/*
 * Looks up an old team for Channeled.channeledQueryOldTeamById. After commonParse accepts the
 * body, a non-empty team field is parsed into OldUnderWrittingBean and dispatched with status 0. A
 * null or empty team gives -1 with a fixed data-format-error message.
 */
package com.telleria.bean.channel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.telleria.callback.ResultCallback;
import com.telleria.util.JsonResponseParser;

class ChanneledOldTeamCallback implements ResultCallback {
    final Channeled channeled ;
    ChanneledOldTeamCallback(Channeled channeled) {
        this.channeled = channeled;
    }
    @Override
    public void onFailure(String s) {
        channeled.dispatchFailEvent(Channeled.channeledQueryOldTeamById);
    }

    @Override
    public void onSuccess(String s) {
        JSONObject job = JsonResponseParser.commonParse(s, Channeled.getInstance(), Channeled.channeledQueryOldTeamById);
        if (job != null) {
            String team = job.getString("team");
            // Both null and "" count as missing, so the -1 path covers an absent key as well as an
            // empty value.
            if (team != null && !team.equals("")) {
                OldUnderWrittingBean bean = JSON.parseObject(team, OldUnderWrittingBean.class);
                channeled.dispatchEvent(Channeled.channeledQueryOldTeamById, 0, bean);
            } else {
                channeled.dispatchEvent(Channeled.channeledQueryOldTeamById, -1, "数据格式错误");
            }
        }
    }
}
