/*
 * Background thread that sleeps 300 ms and then posts a ClearPassRunnable to the UI thread,
 * passing mode through to pick the restored prompt; if interrupted, the clear is skipped.
 */
package com.telleria.activity.mycenter.mywallet;

/**
 * 延迟刷新UI线程
 * 
 * 
 */
class DelayedRefreshThread extends Thread {

    final InputPayPassActivity activity;// 支付密码输入Activity
    final int mode;

    DelayedRefreshThread(InputPayPassActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(300);
            activity.runOnUiThread(new ClearPassRunnable(this));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
