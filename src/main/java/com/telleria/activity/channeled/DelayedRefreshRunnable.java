/*
 * Resets the owning thread's activity to its first tab, refreshes its content views and hides its
 * goods image.
 */
package com.telleria.activity.channeled;

import android.view.View;

class DelayedRefreshRunnable implements Runnable {
	
	final LoadChannelInfoThread owner;
	
	
	DelayedRefreshRunnable(LoadChannelInfoThread owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.selectTab(0);
		owner.activity.updateContentViews();
		owner.activity.goodsImage.setVisibility(View.GONE);
	}
}
