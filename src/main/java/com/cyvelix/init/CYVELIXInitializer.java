/*
 * Prepares resource lookup and the global Universal Image Loader. The loader gets placeholder
 * drawables for loading, an empty URI and failure, along with memory and disk caching and RGB_565
 * bitmaps. Its disk cache is capped at 10 MB and 30 files. ResourceIDFinder.init runs first
 * because the drawable IDs are resolved through it.
 */
package com.cyvelix.init;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.cyvelix.utils.ResourceIDFinder;

public class CYVELIXInitializer {

    public static void initialize(Context mContext) {
        ResourceIDFinder.init(mContext);
        // RGB_565 stores 2 bytes per pixel with no alpha, half of ARGB_8888, so cached images take
        // less memory but lose transparency.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(ResourceIDFinder.getResDrawableID("image_loading"))
                .showImageOnFail(ResourceIDFinder.getResDrawableID("image_loading_failed"))
                .showImageOnLoading(ResourceIDFinder.getResDrawableID("image_loading"))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // The cap is 10 * 1024 * 1024 = 10,485,760 bytes; the cache also holds at most 30 files.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext)
                .defaultDisplayImageOptions(options)
                .diskCacheSize(10 * 1024 * 1024)//缓存10M
                .diskCacheFileCount(30)//磁盘缓存30个文件
                .build();
        // Images load through ImageLoader only after this configuration is applied.
        ImageLoader.getInstance().init(config);
    }

}
