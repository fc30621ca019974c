/*
 * Lets a long press on a goods picture save that picture. After the user confirms, the image at
 * the URL is downloaded and saved on a new thread, and a toast reports the result on the UI
 * thread.
 */
package com.telleria.activity.channel;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import com.telleria.util.BitmapTools;
import com.telleria.util.ToastUtils;
import com.telleria.widget.DialogUtils;

/** 长按商品图片：确认后在后台下载并保存到相册 */
class LongClickListener implements View.OnLongClickListener, DialogInterface.OnClickListener, Runnable {
	final ChannelStoreDetailActivity activity;
	/**
	 * The address of the picture that was long-pressed.
	 */
	final String url;

	LongClickListener(ChannelStoreDetailActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public boolean onLongClick(View v) {
		DialogUtils.showDialog(activity, "保存图片到相册？", "确定", "取消", this, null);
		return true;
	}

	/**
	 * Only the confirm button gets this listener, because cancel is passed null, so any call here
	 * means the user agreed.
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Starts a new thread for each confirmation, so the download stays off the UI thread.
		new Thread(this).start();
	}

	@Override
	public void run() {
		Bitmap bitmap = BitmapTools.getHttpBitmap(url);
		// A failed download gives null, and saving is then skipped and counts as a failure.
		final boolean saved = bitmap != null && BitmapTools.saveImageToGallery(activity, bitmap);
		// Toasts must run on the UI thread, so the result is posted back to it.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ToastUtils.showShort(activity, saved ? "图片已保存到相册" : "图片保存失败");
			}
		});
	}
}
