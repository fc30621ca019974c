/*
 * Dismisses the popup when the background mask around the picker is tapped.
 */
package com.telleria.activity.store.address;

import android.view.View;

/**
 * 遮罩层点击监听器
 */
class MaskClickListener implements View.OnClickListener{

	public void onClick(View view) {
		owner.dismiss();
	}

	final AddressPopupWindow owner;
	MaskClickListener(AddressPopupWindow popupWindow)
	{
		super();
		owner = popupWindow;
	}
}
