/*
 * Click listener that closes the tip popup it holds, used for that popup's OK button.
 */
package com.telleria.activity.channeled;

import android.view.View;

class PopupDismissListener implements View.OnClickListener {
	final TeamTipPopup popup;
	
	PopupDismissListener(TeamTipPopup popup) {
		this.popup = popup;
	}
	@Override
	public void onClick(View v) {
		popup.dismiss();
	}
}
