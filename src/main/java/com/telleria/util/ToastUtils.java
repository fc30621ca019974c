package com.telleria.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Toast shortcuts. Empty texts are not shown.
 */
public class ToastUtils {

	public static void show(Context context, String text, int duration) {
		if (context != null && text != null && text.length() > 0) {
			Toast.makeText(context, text, duration).show();
		}
	}

	public static void showShort(Context context, String text) {
		show(context, text, Toast.LENGTH_SHORT);
	}

	/** resId is a string resource. */
	public static void showShort(Context context, int resId) {
		show(context, context.getString(resId), Toast.LENGTH_SHORT);
	}

	public static void showLong(Context context, Object text) {
		show(context, text == null ? null : text.toString(), Toast.LENGTH_LONG);
	}

	/** Shows the text near the top of the screen. */
	public static void showTopToast(Context context, String text) {
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.TOP, 0, ValueUtils.dp2px(context, 80));
		toast.show();
	}

	/** Shows a hint picture (a drawable resource) in the middle of the screen. */
	public static void hint(Context context, int drawableId) {
		ImageView image = new ImageView(context);
		image.setImageResource(drawableId);
		Toast toast = new Toast(context);
		toast.setView(image);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}
}
