package com.zaldarix.init;

import android.content.Context;
import android.graphics.Bitmap;

import com.zaldarix.imageloader.core.KF5ImageLoader;
import com.zaldarix.imageloader.core.SupportDisplayImageOptions;
import com.zaldarix.imageloader.core.SupportImageLoaderConfiguration;
import com.zaldarix.utils.ResourceIDFinder;

public class ZaldaRixInitializer {

	/**
	 * 初始化图片加载类
	 * 
	 * @param context
	 */
	public static void init(Context context) {
		ResourceIDFinder.init(context);
		SupportDisplayImageOptions options = new SupportDisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).showImageForEmptyUri(ResourceIDFinder.getResDrawableID("image_loading"))
				.showImageOnFail(ResourceIDFinder.getResDrawableID("image_loading_failed"))
				.showImageOnLoading(ResourceIDFinder.getResDrawableID("image_loading")).bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		SupportImageLoaderConfiguration config = new SupportImageLoaderConfiguration.Builder(context)
				.defaultDisplayImageOptions(options).discCacheSize(10 * 1024 * 1024).discCacheFileCount(30).build();
		KF5ImageLoader.getInstance().init(config);
	}
}
