/*
 * Opens the side menu when the menu is closed and a fling is rightward and more horizontal than
 * vertical, notifying the shared listener first.
 */
package com.telleria.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SideMenuGestureListener extends GestureDetector.SimpleOnGestureListener {
	final SideMenuLayout layout;

	SideMenuGestureListener(SideMenuLayout layout) {
		this.layout = layout;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (!layout.menuOpen && velocityX > 0 && Math.abs(velocityX) > Math.abs(velocityY)) {
			if (SideMenuActivity.menuActionListener != null) {
				SideMenuActivity.menuActionListener.menuPreOpen();
			}
			// The menu's layout position is shifted by the fling velocity, truncated to whole
			// pixels, before the open animation runs.
			layout.menu.offsetLeftAndRight((int) velocityX);
			layout.openMenu();
		}

		return true;
	}
}
