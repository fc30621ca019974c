/*
 * Click listener that finishes the GetMsgCheckAcitivy it was built with, so tapping the attached
 * view closes that screen.
 */
package com.telleria.activity.mycenter.mywallet;

import android.view.View;

/**
 * 返回按钮监听
 * 
 * 
 */
class BackClickListener implements View.OnClickListener {

    final GetMsgCheckAcitivy activity;// 短信验证码输入Activity

    BackClickListener(GetMsgCheckAcitivy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
