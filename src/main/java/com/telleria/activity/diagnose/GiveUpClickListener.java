/*
 * Wired to the quiz title bar's left button; it delegates to tryGiveUp, which either closes the
 * quiz or asks for confirmation.
 */
package com.telleria.activity.diagnose;

import android.view.View;

/**
 * @ClassName: GiveUpClickListener
 */
class GiveUpClickListener implements View.OnClickListener {
		final DiagnoseOnLineActivity activity;
		
		GiveUpClickListener(DiagnoseOnLineActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			activity.tryGiveUp();
		}
	}
