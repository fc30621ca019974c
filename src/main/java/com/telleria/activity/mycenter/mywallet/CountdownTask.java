/*
 * One countdown tick: lowers the activity's countdown by one and sends the new value as an empty
 * message's what to timerHandler, which updates the button.
 */
package com.telleria.activity.mycenter.mywallet;

/**
 * 验证码倒计时Task
 * 
 * 
 */
class CountdownTask implements Runnable {

    final GetMsgCheckAcitivy activity;// 短信验证码输入Activity

    CountdownTask(GetMsgCheckAcitivy activity) {
        this.activity = activity;
    }

    public void run() {
        activity.countdown--;
        activity.timerHandler.sendEmptyMessage(activity.countdown);// updata
                                                                   // handler
    }
}
