/*
 * Click handler that closes the owning UndoOrderConfirmActivity without sending an undo request.
 */
package com.telleria.activity.order;

import android.view.View;

class UndoOrderConfirmCloseListener implements View.OnClickListener {
	final UndoOrderConfirmActivity activity;

	UndoOrderConfirmCloseListener(UndoOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
