/*
 * Click listener that finishes the StoreSearchActivity it holds, closing the search screen.
 */
package com.telleria.activity.store;

import android.view.View;

 class SearchBackClickListener implements View.OnClickListener {
    final StoreSearchActivity activity;

	 SearchBackClickListener(StoreSearchActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
