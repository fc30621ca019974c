/*
 * Passes the end of the menu open animation to the listener currently held in
 * SideMenuActivity.menuActionListener, if there is one.
 */
package com.telleria.activity;

import android.animation.Animator;

class MenuOpenAnimListener implements Animator.AnimatorListener {

	final SideMenuActivity menuActivity;

	MenuOpenAnimListener(SideMenuActivity activity) {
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
		// Cancel and repeat do nothing, so a cancelled animation that still ends will also call
		// menuOpened here.
		if (SideMenuActivity.menuActionListener != null) {
			SideMenuActivity.menuActionListener.menuOpened();
		}
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
