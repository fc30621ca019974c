/*
 * Click listener that closes the category screen by finishing its activity.
 */
package com.telleria.activity.store;

import android.view.View;

class ClassifyBackListener implements View.OnClickListener {
	final StoreClassifyActivity activity;

	ClassifyBackListener(StoreClassifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
