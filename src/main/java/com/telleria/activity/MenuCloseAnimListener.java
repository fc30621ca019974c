/*
 * Passes the end of the menu close animation to the listener currently held in
 * SideMenuActivity.menuActionListener, if there is one.
 */
package com.telleria.activity;

import android.animation.Animator;

class MenuCloseAnimListener implements Animator.AnimatorListener {

	final SideMenuActivity menuActivity;

	MenuCloseAnimListener(SideMenuActivity activity) {
		this.menuActivity = activity;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// The static slot is read when the animation ends, not when this object is created, so it
		// sees any listener swapped in meanwhile.
		if (SideMenuActivity.menuActionListener != null) {
			SideMenuActivity.menuActionListener.menuClosed();
		}
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
