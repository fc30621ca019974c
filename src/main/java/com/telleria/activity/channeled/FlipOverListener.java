/*
 * When the flip view pager reports a flip-over, opens a StoreDetailDialog for the detail
 * activity's goodsId; each flip creates and shows a new dialog.
 */
package com.telleria.activity.channeled;

import com.telleria.activity.store.StoreDetailDialog;
import com.telleria.widget.flipviewpager.FlipViewPagerListener;

class FlipOverListener implements FlipViewPagerListener {
	final UnderWrittingDetailActivity activity;

	FlipOverListener(UnderWrittingDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void flipOver() {
		// 弹出详情的对话框
		StoreDetailDialog dialog = new StoreDetailDialog(activity.context,
				activity.goodsId);
		dialog.show();
	}
}
