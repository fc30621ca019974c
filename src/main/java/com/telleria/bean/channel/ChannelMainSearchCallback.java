/*
 * Reports a search result as channel_main_search_envent without inspecting the body. It sends 0
 * with the original keyword and the raw response, or -3 when the request fails.
 */
package com.telleria.bean.channel;

import com.telleria.callback.ResultCallback;

class ChannelMainSearchCallback implements ResultCallback {
    final ChannelMainMannager manager;
    final String keyword;
    ChannelMainSearchCallback(ChannelMainMannager manager ,String keyword){
        this.manager = manager;
        this.keyword = keyword;
    }
    @Override
    public void onFailure(String s) {
        manager.dispatchEvent("channel_main_search_envent", -3);
    }

    @Override
    public void onSuccess(String s) {
        manager.dispatchEvent("channel_main_search_envent", 0, keyword, s);
    }
}
