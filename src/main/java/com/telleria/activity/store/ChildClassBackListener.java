/*
 * Click listener that closes the subcategory goods screen by finishing its activity.
 */
package com.telleria.activity.store;

import android.view.View;

class ChildClassBackListener implements View.OnClickListener {
	final StoreChildClassActivity activity;

	ChildClassBackListener(StoreChildClassActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
