/*
 * Submit handler for the quiz title bar; taps before a successful list load are ignored because
 * loaded is still false.
 */
package com.telleria.activity.diagnose;

import android.view.View;

/**
 * @ClassName: SubmitClickListener
 */
class SubmitClickListener implements View.OnClickListener {
		final DiagnoseOnLineActivity activity;
		
		SubmitClickListener(DiagnoseOnLineActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			if (activity.loaded) {
				activity.submitDiagnose();
			}
		}
	}
