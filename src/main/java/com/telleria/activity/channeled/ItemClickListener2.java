/*
 * Adapts the project's position-aware item click callback to ChanneledMainActivity by passing the
 * clicked position straight to showTab, so item index equals tab index.
 */
package com.telleria.activity.channeled;

import android.view.View;

import com.telleria.common.OnItemClickListener;

class ItemClickListener2 implements OnItemClickListener {
	final ChanneledMainActivity activity;

	ItemClickListener2(ChanneledMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v, int position) {
		activity.showTab(position);
	}
}
