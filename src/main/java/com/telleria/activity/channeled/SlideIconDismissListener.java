/*
 * When the popup is dismissed, however that happens, resets the channel list's menuIcon to the
 * icon_slide_open image.
 */
package com.telleria.activity.channeled;

import android.widget.PopupWindow;

import com.xinyi.wjy.R;

class SlideIconDismissListener implements PopupWindow.OnDismissListener {
	final ChanneledListActivity activity;

	SlideIconDismissListener(ChanneledListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.menuIcon.setImageResource(R.drawable.icon_slide_open);
	}
}
