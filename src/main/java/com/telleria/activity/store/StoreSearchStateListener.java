/*
 * Reacts to store_search_state_changed. On code 0 it passes the result string to parseResult if
 * its keyword still matches; any other code marks the search failed.
 */
package com.telleria.activity.store;

import com.telleria.bean.IRunnableWithParams;

class StoreSearchStateListener implements IRunnableWithParams {
    final StoreSearchActivity activity;

	StoreSearchStateListener(StoreSearchActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void run(String event, Object[] args) {
		if(event.equals("store_search_state_changed")){
			int code=(Integer)args[0];
			if(code==0){
				String srcKey=(String)args[1];
				// ignore results for a keyword that is no longer current
				if(!srcKey.equals(activity.keyword)){
					return;
				}
				activity.parseResult((String)args[2]);
			}
			else{
				activity.updateState(SearchState.SEARCH_FAILED);
			}
			// Ends the refresh indicator after both success and failure, but not for results
			// dropped as stale.
			activity.searchList.onRefreshComplete();
		}
	}

}
