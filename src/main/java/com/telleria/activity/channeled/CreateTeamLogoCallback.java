/*
 * Callback for loading an image into a circular image view on the create-team screen. On success
 * it shows the bitmap, points the activity's logoPath at a fixed JPEG name in the image cache
 * directory, and writes the bitmap there. On failure it shows the supplied fallback drawable, if
 * there is one.
 */
package com.telleria.activity.channeled;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.telleria.common.CachePaths;
import com.telleria.widget.CircleImageView;

class CreateTeamLogoCallback extends BitmapLoadCallBack<CircleImageView> {
    final CreateTeamActivity activity;

    CreateTeamLogoCallback(
        CreateTeamActivity createTeamActivity) {
        super();
        activity = createTeamActivity;
    }

    @Override
    public void onLoadCompleted(CircleImageView container, String uri,
            Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
        if (null != bitmap) {
            this.setBitmap(container, bitmap);
            // The file name is fixed, so each successful load overwrites the logo saved by the
            // previous one.
            activity.logoPath = CachePaths.getImageCachePath(activity.context)
                    + "/create_team_logo2.jpg";
            activity.saveBitmapToFile(activity.logoPath, bitmap);
        }
    }

    @Override
    public void onLoadFailed(CircleImageView container, String uri,
            Drawable drawable) {
        if (null != drawable) {
            this.setDrawable(container, drawable);
        }
    }
}
