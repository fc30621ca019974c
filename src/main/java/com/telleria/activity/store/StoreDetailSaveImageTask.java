/*
 * Downloads the image at the long-pressed URL, saves it to the gallery, then reports the outcome
 * to the detail screen's handler.
 */
package com.telleria.activity.store;

import android.graphics.Bitmap;

import com.telleria.util.BitmapTools;

class StoreDetailSaveImageTask implements Runnable{
    final StoreDetailSaveImageConfirmListener confirmListener;
    StoreDetailSaveImageTask(StoreDetailSaveImageConfirmListener confirmListener){
        this.confirmListener = confirmListener;
    }
    @Override
    public void run() {
        Bitmap bitmap = BitmapTools.getHttpBitmap(confirmListener.parent.imageUrl);
        // A null bitmap skips the save; both that and a failed save post -1, while a success posts
        // 0.
        if (bitmap != null && BitmapTools.saveImageToGallery(
                    confirmListener.parent.activity, bitmap)) {
            confirmListener.parent.activity.handler.obtainMessage(0).sendToTarget();
        } else {
            confirmListener.parent.activity.handler.obtainMessage(-1).sendToTarget();
        }
    }
}
