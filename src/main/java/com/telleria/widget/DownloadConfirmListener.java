/*
 * Positive-button handler for the save prompt in ShowCallDialogRunnable. It starts an
 * ImageSaveThread, so the download and save run off the UI thread.
 */
package com.telleria.widget;

import android.content.DialogInterface;

class DownloadConfirmListener implements DialogInterface.OnClickListener {
    final ShowCallDialogRunnable parent;

    DownloadConfirmListener(ShowCallDialogRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new ImageSaveThread(this).start();
    }
}
