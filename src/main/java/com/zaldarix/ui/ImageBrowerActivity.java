/*
 * Shows one image full screen on a black background, loaded through the Universal Image Loader
 * from the intent's "url" extra, with a PhotoViewAttacher on the view so it can be zoomed and
 * dragged; a tap on the photo closes the screen.
 */
package com.zaldarix.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zaldarix.photoview.PhotoViewAttacher;

/**
 * 查看大图：intent 的 "url" 为本机路径或网络地址；可缩放拖动，单击关闭
 */
public class ImageBrowerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final ImageView imageView = new ImageView(this);
		imageView.setBackgroundColor(Color.BLACK);
		setContentView(imageView);
		final PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
		attacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			@Override
			public void onPhotoTap(View view, float x, float y) {
				finish();
			}
		});
		String url = getIntent().getStringExtra("url");
		// If the extra is absent or the loader has not been initialised, nothing is loaded and the
		// screen stays black.
		if (url != null && ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().displayImage(url.contains("://") ? url : "file://" + url, imageView);
		}
		imageView.post(new Runnable() {
			@Override
			public void run() {
				attacher.update();
			}
		});
	}
}
