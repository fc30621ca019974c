/*
 * Finishes the given LogisticsActivity on any click; LogisticsActivity attaches it to its title
 * bar's left button.
 */
package com.telleria.activity.logistics;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

	final LogisticsActivity activity;
	CloseClickListener(LogisticsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
