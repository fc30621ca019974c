/*
 * Downloads a team image, blurs it, caches it and hands it to the UI thread. If the download
 * returns null, a bundled drawable is used instead. A soft reference to the blurred bitmap is
 * stored in TeamDetailActivity's cache under the current team id. TopBgSetter is posted to the
 * main looper to apply it.
 */
package com.telleria.activity.channeled;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.telleria.bean.channel.TeamDeailMannager;
import com.telleria.util.BitmapTools;
import com.xinyi.wjy.R;

import java.lang.ref.SoftReference;

class BlurBitmapLoader implements Runnable {
    final TeamDetailActivity activity;
    final String url;

    BlurBitmapLoader(TeamDetailActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void run() {
        // http请求，并产生毛玻璃效果
        Bitmap b = BitmapTools.getHttpBitmap(url);
        // A failed download falls back to the local store image, so the blur step gets a bitmap
        // instead of null.
        if (b == null) {
            b = BitmapFactory.decodeResource(activity.context.getResources(), R.drawable.store_img);
        }
        b = BitmapTools.getBlurBitmapScaleRatio(b, 10);
        if (b != null) {
            SoftReference<Bitmap> softBitmap = new SoftReference<>(b);
            TeamDetailActivity.bitmapCache.put(TeamDeailMannager.getInstance().getTeamId(), softBitmap);
            // The view update is posted to the main looper so it runs on the UI thread, whatever
            // thread runs this loader.
            new Handler(activity.context.getMainLooper()).post(new TopBgSetter(this, b));
        }
    }
}
