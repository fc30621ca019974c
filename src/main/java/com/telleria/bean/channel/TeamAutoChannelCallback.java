/*
 * Reports the auto-channel request sent by TeamDeailMannager.autoChannel as
 * TEAM_DETAIL_AUTO_CHANNEL. It sends 0 when the response code is "0", -4 with the server's msg for
 * any other code, and -1 when the request fails.
 */
package com.telleria.bean.channel;

import android.text.TextUtils;

import com.telleria.callback.ResultCallback;
import com.telleria.common.JsonUtils;

class TeamAutoChannelCallback implements ResultCallback {
    final TeamDeailMannager manager;
    TeamAutoChannelCallback(TeamDeailMannager manager){
        this.manager = manager;
    }
    @Override
    public void onFailure(String s) {
        manager.dispatchEvent(TeamDeailMannager.TEAM_DETAIL_AUTO_CHANNEL,
                -1);
    }

    @Override
    public void onSuccess(String s) {
        // TextUtils.equals tolerates a null code, which sends it to the -4 branch.
        String code = JsonUtils.getStringFromJsonString("code", s);
        if (TextUtils.equals("0", code)) {
            manager.dispatchEvent(TeamDeailMannager.TEAM_DETAIL_AUTO_CHANNEL
                    , 0);
        } else {
            manager.dispatchEvent(TeamDeailMannager.TEAM_DETAIL_AUTO_CHANNEL,
                    -4,JsonUtils.getStringFromJsonString("msg", s));
        }
    }
}
