/*
 * Redraws the LoadingView of its timer task; it is posted to that view's handler, so the
 * invalidate runs on the handler's thread.
 */
package com.telleria.widget;

class InvalidateRunnable implements Runnable{
    final InvalidateTimerTask task;

    InvalidateRunnable(InvalidateTimerTask task){
        this.task=task;
    }
    @Override
    public void run() {
        task.loadingView.invalidate();
    }
}
