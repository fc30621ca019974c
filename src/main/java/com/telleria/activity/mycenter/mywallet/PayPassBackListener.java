/*
 * Click listener that finishes the InputPayPassActivity it holds, so tapping the bound view closes
 * the pay-password screen.
 */
package com.telleria.activity.mycenter.mywallet;

import android.view.View;

/**
 * 返回按钮监听
 * 
 * 
 */
class PayPassBackListener implements View.OnClickListener {

    final InputPayPassActivity activity;// 支付密码输入Activity

    PayPassBackListener(InputPayPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(android.view.View v) {
        activity.finish();
    }

}
