package com.telleria.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.lidroid.xutils.BitmapUtils;
import com.telleria.common.CachePaths;
import com.xinyi.wjy.R;

/**
 * Shared image loaders: one for goods and banners, one each for team logos and user heads (those
 * two show the default head while loading and on failure). All cache into the image cache folder.
 */
public class BitmapManager {

	private static ImageLoader bitmapUtils;
	private static ImageLoader teamHeadBitmapUtils;
	private static ImageLoader userHeadBitmapUtils;

	/** Creates the loaders up front; called once from the Application. */
	public static void bitmapInit(Context context) {
		getBitmapUtils(context);
		getTeamHeadBitmapUtils(context);
		getUserHeadBitmapUtils(context);
	}

	public static synchronized ImageLoader getBitmapUtils(Context context) {
		if (bitmapUtils == null) {
			bitmapUtils = create(context, 0);
		}
		return bitmapUtils;
	}

	public static synchronized ImageLoader getTeamHeadBitmapUtils(Context context) {
		if (teamHeadBitmapUtils == null) {
			teamHeadBitmapUtils = create(context, R.drawable.head_image_defult);
		}
		return teamHeadBitmapUtils;
	}

	public static synchronized ImageLoader getUserHeadBitmapUtils(Context context) {
		if (userHeadBitmapUtils == null) {
			userHeadBitmapUtils = create(context, R.drawable.head_image_defult);
		}
		return userHeadBitmapUtils;
	}

	/** Sets the images (drawable or colour resources) shown while loading and after a failure. */
	public static void setBitmapConfig(Context context, BitmapUtils utils, int loadingRes, int failedRes) {
		utils.configDefaultLoadingImage(loadingRes);
		utils.configDefaultLoadFailedImage(failedRes);
	}

	private static ImageLoader create(Context context, int placeholderRes) {
		Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		ImageLoader loader = new ImageLoader(app, CachePaths.getImageCachePath(app));
		if (placeholderRes != 0) {
			setBitmapConfig(app, loader, placeholderRes, placeholderRes);
		}
		loader.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
		return loader;
	}
}
