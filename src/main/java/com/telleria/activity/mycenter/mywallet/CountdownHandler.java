/*
 * Drives the get-code button countdown of GetMsgCheckAcitivy: CountdownTask lowers the activity's
 * counter and sends it as the message's what, and this handler redraws the button and posts the
 * task again one second later until zero.
 */
package com.telleria.activity.mycenter.mywallet;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;

import com.xinyi.wjy.R;

/**
 * 倒计时Handler
 * 
 * 
 */
class CountdownHandler extends Handler {

    final GetMsgCheckAcitivy activity;// 短信验证码输入Activity

    CountdownHandler(GetMsgCheckAcitivy activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        int second = msg.what;
        // While seconds remain, the button shows the formatted count in gray; at 0 or below,
        // pending ticks are removed, the text turns red, the counter is reset to 60 for the next
        // request and the button becomes clickable again.
        if (second > 0) {
            activity.getCodeButton.setText(String.format(activity.getResources().getString(R.string.get_code_ing), second));
            activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.gray_text));
            activity.timerHandler.postDelayed(activity.countdownRunnable, 1000);
        } else {
            // 回复原状
            activity.timerHandler.removeCallbacks(activity.countdownRunnable);
            activity.getCodeButton.setTextColor(Color.RED);
            activity.getCodeButton.setText(activity.getResources().getString(R.string.get_code_end));
            activity.countdown = 60;
            activity.getCodeButton.setClickable(true);
        }
    }

}
