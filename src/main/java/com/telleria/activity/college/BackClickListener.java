/*
 * Finishes the VidoPayActivity it holds whenever the view it listens to is clicked.
 */
package com.telleria.activity.college;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	BackClickListener(VidoPayActivity activity) {
		this.activity = activity;
	}

	final VidoPayActivity activity;

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
