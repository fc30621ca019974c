/*
 * Reacts to side-menu events on the main screen. Before the menu opens it captures the activity
 * screen and places a blurred copy behind the menu. On open it asks for the message count, but
 * only for a logged-in user; close does nothing.
 */
package com.telleria.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.telleria.bean.User;
import com.telleria.common.ImageBlur;
import com.telleria.util.ScreenUtils;

class MenuBlurListener implements MenuStateListener {

	final SideMenuView owner;
	final MainActivity activity;

	MenuBlurListener(SideMenuView owner, MainActivity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@SuppressLint("NewApi")
	public void aeroGlass() {
		Bitmap bitmap = ScreenUtils.snapShotWithoutStatusBar(this.owner.activity);
		if (bitmap != null) {
			int w = (int) (bitmap.getWidth() * 0.8);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, bitmap.getHeight());
			bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 10, bitmap.getHeight() / 10, false);
			bitmap = ImageBlur.doBlur(bitmap, 8, false);
			owner.menuParentImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			owner.menuParentImage.setImageBitmap(bitmap);
		}
	}

	@Override
	public void menuOpened() {
		if (User.isLogin()) {
			User.newItence().fetchMessageCount();
		}
	}

	@Override
	public void menuClosed() {
	}

	@Override
	public void menuPreOpen() {
		aeroGlass();
	}

}
