/*
 * Dismisses the PopupWindow passed in at construction. The stored activity reference is never
 * read.
 */
package com.telleria.activity.mycenter.mywallet;

import android.view.View;
import android.widget.PopupWindow;

class BalancePopupDismissListener implements View.OnClickListener {

	final BalanceDetailActivity activity;

	final PopupWindow window;

	BalancePopupDismissListener(BalanceDetailActivity activity, PopupWindow window) {
		this.activity = activity;
		this.window = window;
	}

	public void onClick(View v) {
		this.window.dismiss();
	}
}
