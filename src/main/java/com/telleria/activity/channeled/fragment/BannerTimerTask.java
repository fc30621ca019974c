/*
 * Timer job that posts a message with what 1 to the fragment's bannerHandler, so the banner page
 * change runs on the handler's thread instead of the Timer's background thread.
 */
package com.telleria.activity.channeled.fragment;

import android.os.Message;

import java.util.TimerTask;

class BannerTimerTask extends TimerTask{
    final ChannelMainFragment fragment;

    BannerTimerTask(ChannelMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Message msg = new Message();
        msg.what = 1;
        this.fragment.bannerHandler.sendMessage(msg);
    }
}
