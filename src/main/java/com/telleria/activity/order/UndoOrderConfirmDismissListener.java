/*
 * Click handler that finishes UndoOrderConfirmActivity, the same action as the close listener.
 */
package com.telleria.activity.order;

import android.view.View;

class UndoOrderConfirmDismissListener implements View.OnClickListener {
	final UndoOrderConfirmActivity activity;

	UndoOrderConfirmDismissListener(UndoOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
