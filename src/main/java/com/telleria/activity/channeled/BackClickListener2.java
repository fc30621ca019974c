/*
 * Closes the owning ChanneledMainActivity by calling finish on it when the bound view is clicked.
 */
package com.telleria.activity.channeled;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
	final ChanneledMainActivity activity;

	BackClickListener2(ChanneledMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
