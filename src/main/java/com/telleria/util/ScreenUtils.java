package com.telleria.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * Screen sizes, window snapshots and a few layout helpers.
 */
public class ScreenUtils {

	public static int getScreenWidth(Context context) {
		return metrics(context).widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return metrics(context).heightPixels;
	}

	public static int getStatusHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	/**
	 * Gives the image view the full screen width less marginDp, and a height of that width divided
	 * by ratio (width : height).
	 */
	public static void setViewHeight(Context context, ImageView view, double ratio, double marginDp) {
		int width = getScreenWidth(context) - ValueUtils.dp2px(context, marginDp);
		ViewGroup.LayoutParams params = view.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
		}
		params.height = (int) (width / ratio);
		view.setLayoutParams(params);
	}

	/** Dims (alpha below 1) or restores (alpha 1) the whole window behind a popup. */
	public static void backgroundAlpha(Activity activity, float alpha) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = alpha;
		activity.getWindow().setAttributes(lp);
	}

	/** The file a download URL is saved to: the last path segment of url inside dir. */
	public static String getFilePath(String dir, String url) {
		String name = url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
		int query = name.indexOf('?');
		return dir + "/" + (query >= 0 ? name.substring(0, query) : name);
	}

	/** The window as it is shown, without the status bar; null while it has no size. */
	public static Bitmap snapShotWithoutStatusBar(Activity activity) {
		return snapShot(activity, getStatusHeight(activity));
	}

	/** The window below the status bar and the 48dp title bar; null while it has no size. */
	public static Bitmap snapShotWithoutTitleBar(Activity activity) {
		return snapShot(activity, getStatusHeight(activity) + ValueUtils.dp2px(activity, 48));
	}

	private static Bitmap snapShot(Activity activity, int top) {
		View view = activity.getWindow().getDecorView();
		int width = view.getWidth();
		int height = view.getHeight() - top;
		if (width <= 0 || height <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.translate(0, -top);
		view.draw(canvas);
		return bitmap;
	}

	private static DisplayMetrics metrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}
}
