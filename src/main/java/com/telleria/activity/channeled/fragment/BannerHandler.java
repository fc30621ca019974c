/*
 * Advances the home banner pager by one page each time a message with what 1 arrives, wrapping to
 * the first page. BannerTimerTask sends these messages from its timer thread, and this handler
 * applies them on the thread whose looper it was bound to.
 */
package com.telleria.activity.channeled.fragment;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler{
    final ChannelMainFragment fragment;

    BannerHandler(ChannelMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 1:
                int vPagerSize = this.fragment.bannerAdapter.getCount();
                // The modulo keeps the index within the adapter's page count; e.g. with 3 pages
                // and current item 2, the next index is 3, which is not below 3, so the pager
                // animates back to page 0.
                int currentIndex = fragment.bannerPager.getCurrentItem() % vPagerSize;
                currentIndex++;
                if (currentIndex >= vPagerSize){
                    this.fragment.bannerPager.setCurrentItem(0,true);
                }else {
                    this.fragment.bannerPager.setCurrentItem(currentIndex,true);
                }

                break;
        }
        super.handleMessage(msg);
    }
}
