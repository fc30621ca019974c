// Stand-in for xUtils 2.x BitmapUtils: loads images with Universal Image Loader (memory and disk
// cache). ImageViews get the image as their content; other views as their background. Local file
// paths are accepted as well as URLs. UIL keeps its own disk cache, so diskCachePath is not used.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class BitmapUtils {
    private final Context context;
    private final BitmapDisplayConfig displayConfig = new BitmapDisplayConfig();
    private int loadingImage;
    private int loadFailedImage;
    private Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;
    private DisplayImageOptions options;

    public BitmapUtils(Context context, String diskCachePath) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited()) loader.init(ImageLoaderConfiguration.createDefault(this.context));
    }

    public BitmapUtils configDefaultLoadingImage(int resId) {
        loadingImage = resId;
        options = null;
        return this;
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        loadFailedImage = resId;
        options = null;
        return this;
    }

    public BitmapUtils configDefaultBitmapConfig(Bitmap.Config config) {
        bitmapConfig = config;
        options = null;
        return this;
    }

    public <T extends View> void display(T container, String uri) {
        display(container, uri, null);
    }

    public <T extends View> void display(final T container, final String uri, final BitmapLoadCallBack<T> callBack) {
        if (container == null) return;
        if (TextUtils.isEmpty(uri) && callBack != null) {
            callBack.onLoadFailed(container, uri, failedDrawable());
            return;
        }
        if (options == null) {
            options = new DisplayImageOptions.Builder().showImageOnLoading(loadingImage)
                    .showImageOnFail(loadFailedImage).showImageForEmptyUri(loadFailedImage)
                    .bitmapConfig(bitmapConfig).cacheInMemory(true).cacheOnDisk(true).build();
        }
        ImageAware aware = container instanceof ImageView ? new ImageViewAware((ImageView) container)
                : new ViewAware(container) {
                    @Override
                    protected void setImageDrawableInto(Drawable drawable, View view) {
                        view.setBackgroundDrawable(drawable);
                    }

                    @Override
                    protected void setImageBitmapInto(Bitmap bitmap, View view) {
                        view.setBackgroundDrawable(new BitmapDrawable(view.getResources(), bitmap));
                    }
                };
        String fullUri = uri != null && uri.startsWith("/") ? "file://" + uri : uri;
        ImageLoader.getInstance().displayImage(fullUri, aware, options, callBack == null ? null
                : new SimpleImageLoadingListener() {
                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                        // The source is always reported as URI in this stub, even when the image
                        // comes from the memory or disk cache. xUtils reports MEMORY_CACHE or
                        // DISK_CACHE in those cases.
                        callBack.onLoadCompleted(container, uri, bitmap, displayConfig, BitmapLoadFrom.URI);
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        callBack.onLoadFailed(container, uri, failedDrawable());
                    }
                });
    }

    private Drawable failedDrawable() {
        return loadFailedImage != 0 ? context.getResources().getDrawable(loadFailedImage) : null;
    }
}
