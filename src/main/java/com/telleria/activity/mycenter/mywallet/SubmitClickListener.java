/*
 * Click listener that forwards each tap on the bound view straight to
 * GetMsgCheckAcitivy.verifyCode, with no checks of its own.
 */
package com.telleria.activity.mycenter.mywallet;

import android.view.View;

/**
 * 提交按钮监听
 * 
 * 
 */
class SubmitClickListener implements View.OnClickListener {

    final GetMsgCheckAcitivy activity;// 短信验证码输入Activity

    SubmitClickListener(GetMsgCheckAcitivy activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.verifyCode();
    }

}
