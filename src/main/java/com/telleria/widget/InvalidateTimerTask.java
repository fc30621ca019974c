/*
 * Timer task that posts an InvalidateRunnable to the LoadingView's handler on each tick, because
 * Timer runs its tasks on a background thread.
 */
package com.telleria.widget;

import java.util.TimerTask;

class InvalidateTimerTask extends TimerTask{
    final LoadingView loadingView;

    InvalidateTimerTask(LoadingView loadingView){
        this.loadingView=loadingView;
    }
    @Override
    public void run() {
        loadingView.handler.post(new InvalidateRunnable(this));
    }
}
