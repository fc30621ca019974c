package com.telleria.common;

import android.content.Context;
import android.graphics.Bitmap;

import com.telleria.activity.MyApplication;

/**
 * App-wide state and the web addresses built on the backend address (AppConstants.apiUrl).
 */
public class AppConfig {

	/** The application context; set when the app starts (GuideActivity). */
	public static Context appContext;
	/** Customer service phone number, taken from the home page reply. */
	public static String servicePhone;
	/** Blurred screen snapshots handed from one screen to the next as its background. */
	public static Bitmap cachedBitmap;
	public static Bitmap placeholderBitmap;
	/** Set by the version check. */
	public static boolean hasNewVersion;
	/** Debug mode of the push SDK. */
	public static boolean useTestServer = false;

	/** The application resources, also reachable as AppConfig.AppResources. */
	public static class AppResources extends com.telleria.common.res.AppResources {
	}

	/** appContext, or the Application while no screen has set appContext yet. */
	public static Context getContext() {
		return appContext != null ? appContext : MyApplication.instance;
	}

	public static String getImageUrl() {
		return CachePaths.imageUrl;
	}

	public static String getCollegeUrl() {
		return CachePaths.collegeUrl;
	}

	/** Entry of the hybrid pages ("?r=..." routes), e.g. the fund authorisation page. */
	public static String getFundUrl() {
		return AppConstants.apiUrl + "/index.php";
	}

	/** Base of the goods share pages (+ "/index.php?r=wap/product&spu=<id>"). */
	public static String getShareGoodsUrl() {
		return AppConstants.apiUrl;
	}

	/** The invite link; the user's invite code is appended. */
	public static String getShareUrl() {
		return AppConstants.apiUrl + "/invite/";
	}

	/** The page about the supporting services of the store. */
	public static String getSupportingUrl() {
		return AppConstants.apiUrl + "/act/customerHelp/supporting.html";
	}

	public static String getImageCachePath(Context context) {
		return CachePaths.getImageCachePath(context);
	}
}
