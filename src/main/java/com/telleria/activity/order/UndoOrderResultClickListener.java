package com.telleria.activity.order;

import android.view.View;

/**
 * The confirm button on the revoke result page closes the screen.
 */
class UndoOrderResultClickListener implements View.OnClickListener {
	final UndoOrderConfirmActivity activity;

	UndoOrderResultClickListener(UndoOrderConfirmActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
