package com.cyvelix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 帮助中心与在线客服共用的工具方法
 */
public class Utils {

	private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "bmp", "gif", "webp");

	/**
	 * Tells the developer that a view id is missing from a layout.
	 */
	public static void showIDToast(Context context, String layoutName, String idName, String viewType) {
		showMessageToast(context, "名为：" + layoutName + "的布局文件中缺少id为：" + idName + "的" + viewType + "控件!\n亲检查您的代码");
	}

	public static void showMessageToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void hideSoftInput(Context context, EditText editText) {
		if (editText != null) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
		}
	}

	public static void showSoftInput(Context context, EditText editText) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
	}

	public static boolean isNetworkUable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * type is a file extension without the dot, in any case.
	 */
	public static boolean isImage(String type) {
		return type != null && IMAGE_TYPES.contains(type.toLowerCase(Locale.US));
	}

	public static boolean isGif(String type) {
		return "gif".equalsIgnoreCase(type);
	}

	/**
	 * The lower-case extension of fileName, or "" without a dot.
	 */
	public static String getFileType(String fileName) {
		int index = fileName.lastIndexOf('.');
		return index < 0 ? "" : fileName.substring(index + 1).toLowerCase(Locale.US);
	}

	/**
	 * millis since the epoch as "yyyy-MM-dd HH:mm:ss".
	 */
	public static String getAllTimeSecond(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
	}

	/**
	 * time as "yyyy-MM-dd HH:mm": seconds since the epoch (the chat server's "created"), or millis
	 * when it is 10000000000 or more (times made locally).
	 */
	public static String getAllTime(long time) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time >= 10000000000L ? time : time * 1000));
	}

	public static int getDisplayWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static Bitmap zoomBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
