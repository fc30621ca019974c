/*
 * Negative-button handler for the give-up confirmation dialog that tryGiveUp shows; it does
 * nothing, so the quiz activity and its chosen answers stay as they are.
 */
package com.telleria.activity.diagnose;

import android.content.DialogInterface;

/**
 * @ClassName: CancelGiveUpListener
 */
class CancelGiveUpListener implements DialogInterface.OnClickListener {
		final DiagnoseOnLineActivity activity;
		
		CancelGiveUpListener(DiagnoseOnLineActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(DialogInterface arg0, int arg1) {
		}
	}
