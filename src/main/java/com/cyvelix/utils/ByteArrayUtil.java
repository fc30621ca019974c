/*
 * Writes byte arrays to files and prepares photos for saving. needFile and outPath each read the
 * image bounds first, pick a subsample factor from PIC_SIZE, and decode at that factor. They then
 * rotate the image by its EXIF orientation and write it under GlobalVariable.SAVE using the source
 * file's base name: a JPEG at quality 80 for needFile, a PNG for outPath. Errors are printed
 * rather than thrown, so callers see them only as a null return or a file whose contents may be
 * incomplete.
 */
package com.cyvelix.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.cyvelix.model.GlobalVariable;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ByteArrayUtil {

	/**
	 * Target bound in pixels for both width and height when choosing the decode sample size.
	 */
	public final static float PIC_SIZE = 1000f;

	/**
	 * 将字节数组写入指定路径的文件
	 */
	public static File byte2File(byte[] bfile, Context context, String path) {

		BufferedOutputStream bos = null;
		OutputStream fos = null;

		// The File is returned even when opening or writing fails, so its existence does not show
		// that the bytes were written.
		File file = new File(path);
		try {
			fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);
			bos.write(bfile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closing bos flushes its buffer and closes fos too, so the later fos.close() has no
			// further effect.
			try {
				if (bos != null) {
					bos.close();
				}
				if (fos != null) {
					fos.close();
				}

			} catch (IOException e1) {
				e1.printStackTrace();
			}
		}

		return file;
	}

	/**
	 * Returns the larger of the two rounded-up ratios of source size to target size, or 1 when the
	 * image already fits. For 4000x3000 against 1000x1000: ceil(3.0)=3 and ceil(4.0)=4, so 4.
	 * outWidth and outHeight must already be filled by a bounds-only decode.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, float reqWidth, float reqHeight) {
		// 图片原始高宽
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = (int) Math.ceil(height / (float) reqHeight);
			final int halfWidth = (int) Math.ceil(width / (float) reqWidth);
			inSampleSize = halfHeight >= halfWidth ? halfHeight : halfWidth;
		}

		return inSampleSize;
	}

	/***
	 * 将byte[]转成文件
	 */
	public static File getFileFromBytes(byte[] bfile, String path) {

		BufferedOutputStream bos = null;
		File file = null;
		try {

			// A null path makes new File throw; that exception is caught, so null is returned. A
			// failed open or write is only printed, and the File is still returned.
			file = new File(path);
			FileOutputStream fos = new FileOutputStream(file);
			bos = new BufferedOutputStream(fos);

			bos.write(bfile);
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {

					e.printStackTrace();
				}
			}
		}

		return file;
	}

	/**
	 * 将图片缩放、旋转后压缩为jpg文件
	 */
	public static File needFile(String path) {

		// The base name is the text between the last slash and the last dot, so
		// /sdcard/DCIM/a.b.png gives "a.b". A path with no dot makes substring throw
		// StringIndexOutOfBoundsException.
		String filename = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));
		File outFile = new File(GlobalVariable.SAVE + filename + ".jpg");
		// mkdirs runs only when the output file is absent. createNewFile then makes the empty
		// target, and if it fails the error is printed and the method carries on.
		if (!outFile.exists()) {
			// 创建文件夹
			outFile.getParentFile().mkdirs();
		}

		try {
			// 创建文件
			outFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		BitmapFactory.Options options = new BitmapFactory.Options();

		// 只读取图片尺寸和类型信息
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, decodeFile fills only outWidth and outHeight and returns no
		// bitmap; those are the fields calculateInSampleSize reads.
		BitmapFactory.decodeFile(path, options);
		// BitmapFactory rounds a non-power-of-two sample size down to a power of two, so a factor
		// of 3 acts as 2 and the result can stay above 1000 pixels.
		options.inSampleSize = calculateInSampleSize(options, PIC_SIZE, PIC_SIZE);

		// 读取图片内容
		options.inJustDecodeBounds = false;

		Bitmap decodeFile = BitmapFactory.decodeFile(path, options);
		// The angle comes from the source file's EXIF data, since the decoded bitmap carries no
		// orientation.
		int picdegree = readPictureDegree(path);

		Bitmap rotatebitmap = rotateBitmap(decodeFile, picdegree);
		// decodeFile returns null for a file it cannot decode, and rotateBitmap passes that null
		// through, so null is returned and the empty jpg created above stays on disk.
		if (rotatebitmap == null) {
			return null;
		}
		// The whole JPEG is held in memory in baos. The bitmap is recycled right after
		// compression, because only the bytes are needed from here on.
		rotatebitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
		rotatebitmap.recycle();

		// Rewrites the same path with the compressed bytes, replacing the empty file created
		// above.
		outFile = getFileFromBytes(baos.toByteArray(), GlobalVariable.SAVE + filename + ".jpg");

		return outFile;
	}

	/**
	 * 将图片缩放、旋转后保存为png，返回保存路径
	 * @param path
	 * @return
	 */
	public static String outPath(String path) {

		String filename = path.substring(path.lastIndexOf("/") + 1, path.lastIndexOf("."));

		FileUtiles.isFileExist("");
		File file = new File(GlobalVariable.SAVE + filename + ".png");

		// Any earlier output with this name is deleted before a stream is opened on that path.
		if (file.exists()) {
			file.delete();
		}

		BitmapFactory.Options options = new BitmapFactory.Options();

		FileOutputStream out = null;
		try {
			// Opening the stream before decoding means the png file is created, empty, even when
			// decoding then fails and null is returned.
			out = new FileOutputStream(GlobalVariable.SAVE + filename + ".png");

			// 只读取图片尺寸和类型信息
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			options.inSampleSize = calculateInSampleSize(options, PIC_SIZE, PIC_SIZE);

			// 读取图片内容

			options.inJustDecodeBounds = false;

			Bitmap decodeFile = BitmapFactory.decodeFile(path, options);
			int picdegree = readPictureDegree(path);

			Bitmap rotatebitmap = rotateBitmap(decodeFile, picdegree);
			if (rotatebitmap == null) {
				return null;
			}
			// PNG is lossless, so the quality value 80 has no effect. The path is returned only
			// when compress reports success, and the finally block closes out on every path,
			// including the early returns.
			if (rotatebitmap.compress(Bitmap.CompressFormat.PNG, 80, out)) {
				return file.getAbsolutePath();
			} else {
				rotatebitmap.recycle();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return null;

	}

	/**
	 * 获取图片的旋转角度
	 * 
	 * @param path
	 * @return
	 */
	private static int readPictureDegree(String path) {
		// Only the three pure-rotation EXIF orientations map to 90, 180 or 270. Mirrored values, a
		// missing tag and an IOException all give 0.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			// 获取图片的旋转方向，默认值1代表图片没有旋转
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90: // 顺时针旋转90度
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * Rotates clockwise by alpha degrees with filtering. createBitmap shifts the result so it
	 * starts at 0,0, so a 90-degree turn of a 400x300 bitmap gives 300x400. With an angle of 0,
	 * createBitmap may return origin itself.
	 */
	private static Bitmap rotateBitmap(Bitmap origin, int alpha) {
		if (origin == null) {
			return null;
		}
		int width = origin.getWidth();
		int height = origin.getHeight();
		Matrix matrix = new Matrix();
		matrix.postRotate(alpha);
		// 围绕原地进行旋转
		Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
		return newBM;
	}

}
