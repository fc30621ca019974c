package com.telleria.widget;

import android.view.View;

class TabClickListener implements View.OnClickListener {
	final PagerSlidingTabStrip strip;
	final View view;
	final int position;

	TabClickListener(PagerSlidingTabStrip strip, View view, int position) {
		this.strip = strip;
		this.view = view;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Passes the stored tab view and position, not the clicked v. tabClickListener is read at
		// click time, so it must be set by then.
		strip.tabClickListener.onClick(view, position);
	}
}
