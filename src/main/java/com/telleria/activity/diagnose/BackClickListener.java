/*
 * Closes the plan screen when its title bar's back button is tapped, by finishing the activity it
 * was given.
 */
package com.telleria.activity.diagnose;

import android.view.View;

/**
 * @ClassName: BackClickListener
 */
class BackClickListener implements View.OnClickListener {
		final DiagnosePlanActivity activity;
		
		BackClickListener(DiagnosePlanActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}
