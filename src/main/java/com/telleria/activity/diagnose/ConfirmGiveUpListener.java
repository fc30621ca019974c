/*
 * Positive-button handler for the give-up confirmation dialog that tryGiveUp shows; it finishes
 * the quiz activity, and the answers chosen so far go with it.
 */
package com.telleria.activity.diagnose;

import android.content.DialogInterface;

/**
 * @ClassName: ConfirmGiveUpListener
 */
class ConfirmGiveUpListener implements DialogInterface.OnClickListener {
		final DiagnoseOnLineActivity activity;
		
		ConfirmGiveUpListener(DiagnoseOnLineActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(DialogInterface arg0, int arg1) {
			activity.finish();
		}
	}
