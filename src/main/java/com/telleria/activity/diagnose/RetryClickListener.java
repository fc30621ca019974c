/*
 * Retry button handler for a failed list load: it clears loaded, hides the failure layout and
 * requests the list again through the activity held by the callback.
 */
package com.telleria.activity.diagnose;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final DiagnoseListCallback callback;
	
	RetryClickListener(DiagnoseListCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.activity.loaded = false;
		callback.activity.loadingFailLayout.setVisibility(View.GONE);
		callback.activity.requestDiagnoseList();
	}
}
