package com.telleria.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.telleria.common.ImageBlur;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Bitmap helpers: blurred snapshots for popup backgrounds, download, save and encode.
 */
public class BitmapTools {

	/** The whole window of the activity, shrunk and blurred; null while it has no size. */
	public static Bitmap getBlurBitmap(Context context) {
		if (!(context instanceof Activity)) {
			return null;
		}
		return cutViewToBitMap(((Activity) context).getWindow().getDecorView(), 20, 5);
	}

	/** The window below the title bar, shrunk and blurred; null while it has no size. */
	public static Bitmap getBlurBitmapWithoutTitltebar(Activity activity) {
		return getBlurBitmapScaleRatio(ScreenUtils.snapShotWithoutTitleBar(activity), 5);
	}

	/** Shrinks the bitmap by ratio, then blurs it. */
	public static Bitmap getBlurBitmapScaleRatio(Bitmap bitmap, int ratio) {
		if (bitmap == null) {
			return null;
		}
		Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / ratio),
				Math.max(1, bitmap.getHeight() / ratio), true);
		return ImageBlur.doBlur(small, 8, true);
	}

	/** Draws the view shrunk by scale and blurs it with radius; null while the view has no size. */
	public static Bitmap cutViewToBitMap(View view, int radius, int scale) {
		int width = view.getWidth() / scale;
		int height = view.getHeight() / scale;
		if (width <= 0 || height <= 0) {
			return null;
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.scale(1f / scale, 1f / scale);
		view.draw(canvas);
		return ImageBlur.doBlur(bitmap, radius, true);
	}

	/** Downloads and decodes an image; null on any failure. Must not run on the main thread. */
	public static Bitmap getHttpBitmap(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
				conn.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/** Saves the bitmap as a JPEG in the pictures folder and tells the media scanner about it. */
	public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "wjy");
		dir.mkdirs();
		File file = new File(dir, System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			return false;
		}
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
		return true;
	}

	/** PNG bytes of the bitmap (share thumbnails). */
	public static byte[] bitmap2Byte(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}
}
