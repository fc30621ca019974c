/*
 * Back button for the WeiFen pay screen. While the shared weiFenObserver.isMore flag is set, it
 * leaves the expanded list by clearing the flag, passing it to the adapter and showing the commit
 * and right title buttons again. Otherwise it finishes the activity.
 */
package com.telleria.activity.mycenter;

import android.view.View;

class WeiFenPayBackListener implements View.OnClickListener {
    final WeiFenPayActivity weiFenPayActivity;
    WeiFenPayBackListener(WeiFenPayActivity activity) {
        super();
        this.weiFenPayActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if(weiFenPayActivity.weiFenObserver.isMore){
            //切换页面
            weiFenPayActivity.weiFenObserver.isMore = false;
            weiFenPayActivity.adapter.setMore(weiFenPayActivity.weiFenObserver.isMore);
            weiFenPayActivity.adapter.notifyDataSetChanged();
            weiFenPayActivity.commitButton.setVisibility(View.VISIBLE);
            weiFenPayActivity.titleBar.setRightBtnVisibility(View.VISIBLE);
        }else {
            weiFenPayActivity.finish();
        }
    }
}
