/*
 * Posted by DelayedRefreshThread to run on the UI thread, it wipes every entered digit from the
 * activity's password list, redraws the grid and resets the tip text according to the thread's
 * mode.
 */
package com.telleria.activity.mycenter.mywallet;

import com.telleria.bean.PayPassBean;
import com.xinyi.wjy.R;

/**
 * 清除密码UI Runnable
 * 
 * 
 */
class ClearPassRunnable implements Runnable {

    final DelayedRefreshThread thread;// 延迟刷新UI线程

    ClearPassRunnable(DelayedRefreshThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        // Setting each bean's pass to null makes PayPassAdapter hide that cell's dot, so the grid
        // shows as empty after the refresh.
        for (int i = 0; i < thread.activity.passList.size(); i++) {
            PayPassBean bean = (PayPassBean) thread.activity.passList.get(i);
            bean.setPass(null);
            thread.activity.passList.set(i, bean);
        }
        // 还原提示
        thread.activity.passAdapter.notifyDataSetChanged();
        // Modes 1, 2 and 3 pick the re-enter, enter and reset prompts; any other mode leaves the
        // tip text as it was.
        if (thread.mode == 1) {
            thread.activity.tipText.setText(thread.activity.getResources().getString(R.string.re_input_pass_note));
        } else if (thread.mode == 2) {
            thread.activity.tipText.setText(thread.activity.getResources().getString(R.string.input_pass_note));
        } else if (thread.mode == 3) {
            thread.activity.tipText.setText(thread.activity.getResources().getString(R.string.reset_pass_note));
        }
    }
}
