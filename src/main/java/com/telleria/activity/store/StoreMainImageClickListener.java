/*
 * Opens the target of a home-screen image. A non-empty encoding opens that goods detail, unless
 * the image is a channel, in which case the click does nothing. An empty encoding opens the stored
 * url in the web view.
 */
package com.telleria.activity.store;

import android.content.Intent;
import android.view.View;

import com.telleria.activity.WebViewActivity;
import com.telleria.bean.ZoneData;
import com.telleria.util.StringUtils;

class StoreMainImageClickListener implements View.OnClickListener {
    final StoreMainActivity activity;
    final ZoneData.ImageData imageData;
    final String url;
    StoreMainImageClickListener(StoreMainActivity activity, ZoneData.ImageData imageData,
                                String url){
        this.activity = activity;
        this.imageData = imageData;
        this.url = url;
    }
    @Override
    public void onClick(View v) {
        Intent gotoPage = null;
        String encoding = imageData.getEncoding();
        if(StringUtils.isNoEmpty(encoding)) {
            // Channel images with an encoding return before any intent is built, so no screen
            // opens.
            if(imageData.isChannel())
                return;
            gotoPage = new Intent(activity.context, StoreDetailActivity.class);
            gotoPage.putExtra("goodsId", encoding);
        } else {
            gotoPage = new Intent(activity.context, WebViewActivity.class);
            gotoPage.putExtra("isShowMoreBtn", true);
            gotoPage.putExtra("isLoadMorePage", true);
            gotoPage.putExtra("url", url);
        }
        activity.startActivity(gotoPage);
    }
}
