/*
 * Sets up the global Universal Image Loader singleton. Resource IDs are resolved first. Default
 * display options (memory and disk caching, placeholder drawables for empty, loading and failed
 * images, RGB_565 bitmaps) are then built into a loader configuration with a 10 MB, 30-file disk
 * cache.
 */
package com.zaldarix.init;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.cyvelix.utils.ResourceIDFinder;

public class ZaldaRixInitializer {

	/**
	 * 初始化图片加载类
	 * 
	 * @param context
	 */
	public static void init(Context context) {
		// Runs first so that the drawable lookups by name below can resolve to IDs.
		ResourceIDFinder.init(context);
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).showImageForEmptyUri(ResourceIDFinder.getResDrawableID("image_loading"))
				.showImageOnFail(ResourceIDFinder.getResDrawableID("image_loading_failed"))
				.showImageOnLoading(ResourceIDFinder.getResDrawableID("image_loading")).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(options).discCacheSize(10 * 1024 * 1024).discCacheFileCount(30).build();
		// The options set here become the defaults for every later display call that passes no
		// options of its own.
		ImageLoader.getInstance().init(config);
	}
}
