/*
 * Runs on its own thread. It fetches a bitmap through BitmapTools.getHttpBitmap, passing
 * ShowCallDialogRunnable's phoneNumber string, and saves it to the gallery. It then sends message
 * 0 for success, or -1 when the fetch or the save fails, to the web view's handler so the result
 * is reported there.
 */
package com.telleria.widget;

import android.graphics.Bitmap;

import com.telleria.util.BitmapTools;

class ImageSaveThread extends Thread {
    final DownloadConfirmListener parent;

    ImageSaveThread(DownloadConfirmListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Bitmap bitmap = BitmapTools.getHttpBitmap(parent.parent.phoneNumber);
        if (bitmap != null) {
            if (BitmapTools.saveImageToGallery(parent.parent.webView.context, bitmap)) {
                parent.parent.webView.handler.obtainMessage(0).sendToTarget();
            } else {
                parent.parent.webView.handler.obtainMessage(-1).sendToTarget();
            }
        } else {
            parent.parent.webView.handler.obtainMessage(-1).sendToTarget();
        }
    }
}
