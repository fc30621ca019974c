/*
 * Timer tick for the pay-password lock: each run subtracts 1000 ms from timeoutMillis, and once it
 * reaches zero wrongCount is cleared and timeoutMillis goes back to lockDurationMillis.
 */
package com.telleria.activity.mycenter.mywallet;

import java.util.TimerTask;

/**
 * 处理输入错误，锁定支付密码的逻辑
 * 
 * 
 */
class CountdownTimerTask extends TimerTask {

    final InputPayPassActivity activity;// 支付密码输入Activity

    CountdownTimerTask(InputPayPassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.timeoutMillis = activity.timeoutMillis - 1000;
        // 解锁
        if (activity.timeoutMillis <= 0) {
            activity.wrongCount = 0;
            activity.timeoutMillis = activity.lockDurationMillis;
        }
    }
}
