/*
 * Toggles the activity's brandType for one brand button and then rebinds the brand rows so the
 * highlight moves.
 */
package com.telleria.activity.channeled;

import android.view.View;

class BrandFilterClickListener implements View.OnClickListener {
	final BrandFilterAdapter adapter;
	final int position;

	BrandFilterClickListener(BrandFilterAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// 再次点击已选中的品牌则取消选择
		if (adapter.activity.brandType != -1
				&& adapter.activity.brandType == position) {
			adapter.activity.brandType = -1;
		} else {
			adapter.activity.brandType = position;
		}
		// This only redraws the buttons and sends no request; FilterConfirmClickListener reloads
		// the list.
		adapter.notifyDataSetChanged();
	}
}
