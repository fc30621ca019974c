package com.telleria.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Starts the camera, the album and the cropper; results come back to the activity's
 * onActivityResult with the given request code.
 */
public class PhotoUtils {

	/** The camera writes the picture to dir + fileName. */
	public static void takePhoto(String dir, String fileName, int requestCode, Activity activity) {
		new File(dir).mkdirs();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(dir + fileName)));
		activity.startActivityForResult(intent, requestCode);
	}

	/** Picks an image; the result's data is its content URI. */
	public static void takeAlbum(int requestCode, Activity activity) {
		Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		intent.setType("image/*");
		activity.startActivityForResult(intent, requestCode);
	}

	/** Crops the image file to a 300x300 square, returned as the "data" Bitmap extra. */
	public static void getCropImage(String path, int requestCode, Activity activity) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(Uri.fromFile(new File(path)), "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, requestCode);
	}
}
