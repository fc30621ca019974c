package com.telleria.activity.store;

import com.telleria.util.Logger;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads one checked item's image to uploadImagePath, then on the UI thread records the image
 * address, moves the progress on and continues with the next item.
 */
class ImageDownloadThread implements Runnable {
	final StoreSyncVStoreActivity activity;
	final String imageUrl;

	ImageDownloadThread(StoreSyncVStoreActivity activity, String imageUrl) {
		this.activity = activity;
		this.imageUrl = imageUrl;
	}

	@Override
	public void run() {
		try (InputStream in = new URL(imageUrl).openStream();
				OutputStream out = new FileOutputStream(activity.uploadImagePath)) {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
		} catch (Exception e) {
			Logger.e("download failed: " + imageUrl);
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.imagePaths.add(imageUrl);
				activity.advanceProgress();
				activity.uploadNext();
			}
		});
	}
}
