/*
 * Retries a failed list load by hiding the failure layout and requesting the activity's current
 * page again.
 */
package com.telleria.activity.sns;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	RetryClickListener(ListLoadCallback owner) {
		this.owner = owner;
	}

	final ListLoadCallback owner;

	@Override
	public void onClick(View view) {
		owner.activity.loadingFailLayout.setVisibility(View.GONE);
		owner.activity.loadList();
	}
}
