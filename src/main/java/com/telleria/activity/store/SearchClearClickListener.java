/*
 * Click listener that empties the search activity's keyword field by setting its text to an empty
 * string.
 */
package com.telleria.activity.store;

import android.view.View;

 class SearchClearClickListener implements View.OnClickListener {
    final StoreSearchActivity activity;

	 SearchClearClickListener(StoreSearchActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.searchKey.setText("");
	}
}
