/*
 * Click handler for the side-menu overlay that only writes a debug log; having a listener is what
 * makes the overlay consume taps.
 */
package com.telleria.activity;

import android.util.Log;
import android.view.View;

class TouchSwallowClickListener implements View.OnClickListener {
	final SideMenuLayout layout;

	TouchSwallowClickListener(SideMenuLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		Log.d("touchswallow", "touchswallow");
	}
}
