package com.telleria.util;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;

/**
 * The app's image loader: xUtils BitmapUtils under the app's own name (see BitmapManager).
 */
public class ImageLoader extends BitmapUtils {

	public ImageLoader(Context context, String diskCachePath) {
		super(context, diskCachePath);
	}
}
