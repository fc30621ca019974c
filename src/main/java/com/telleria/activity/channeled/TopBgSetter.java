/*
 * Main-thread step of BlurBitmapLoader: hands the blurred bitmap to the loader's activity as the
 * top background.
 */
package com.telleria.activity.channeled;

import android.graphics.Bitmap;

class TopBgSetter implements Runnable {
    final BlurBitmapLoader loader;
    final Bitmap bitmap;

    TopBgSetter(BlurBitmapLoader loader, Bitmap bitmap) {
        this.loader = loader;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        loader.activity.setTopBackground(bitmap);
    }
}
