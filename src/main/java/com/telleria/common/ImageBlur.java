package com.telleria.common;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap with two passes of a box blur (horizontal, then vertical, twice), which comes
 * close to a gaussian blur.
 */
public class ImageBlur {

	/**
	 * @param canReuseInBitmap true lets the result be written into the given (mutable) bitmap;
	 *                         otherwise a copy is blurred.
	 */
	public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
		Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable() ? sentBitmap
				: sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
		if (radius < 1) {
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		int[] buffer = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int pass = 0; pass < 2; pass++) {
			boxBlur(pixels, buffer, w, h, radius, true);
			boxBlur(buffer, pixels, w, h, radius, false);
		}
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/** Averages each pixel with its neighbours within radius along rows (or columns). */
	private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
		int lines = horizontal ? h : w;
		int len = horizontal ? w : h;
		int step = horizontal ? 1 : w;
		for (int line = 0; line < lines; line++) {
			int start = horizontal ? line * w : line;
			int a = 0, r = 0, g = 0, b = 0;
			// The window is clamped at the edges, so the edge pixel is repeated.
			for (int i = -radius; i <= radius; i++) {
				int p = in[start + Math.min(Math.max(i, 0), len - 1) * step];
				a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
			}
			int size = radius * 2 + 1;
			for (int i = 0; i < len; i++) {
				out[start + i * step] = (a / size) << 24 | (r / size) << 16 | (g / size) << 8 | (b / size);
				int pOut = in[start + Math.max(i - radius, 0) * step];
				int pIn = in[start + Math.min(i + radius + 1, len - 1) * step];
				a += (pIn >>> 24) - (pOut >>> 24);
				r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
				g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
				b += (pIn & 0xff) - (pOut & 0xff);
			}
		}
	}
}
