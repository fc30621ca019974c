package com.telleria.common.res;

import android.content.res.Resources;

import com.telleria.common.AppConfig;

/**
 * The application's resources, for code that has no Context at hand.
 */
public class AppResources {

	public static Resources getResources() {
		return AppConfig.getContext().getResources();
	}

	public static String getString(int resId) {
		return getResources().getString(resId);
	}
}
