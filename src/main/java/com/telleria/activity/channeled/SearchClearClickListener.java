/*
 * Click listener that empties the search activity's input field.
 */
package com.telleria.activity.channeled;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
	
	final ChannelStoreSearchActivity activity;

	SearchClearClickListener(ChannelStoreSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.searchInput.setText("");
	}

}
