/*
 * Starts a search when the soft keyboard's search action fires: hides the keyboard from the
 * field's window, then calls doSearch on the activity.
 */
package com.telleria.activity.store;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final StoreSearchActivity activity;
	
    SearchEditorActionListener(StoreSearchActivity activity){
		this.activity=activity;
	}
    
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean isFinish=false;
		if(actionId == EditorInfo.IME_ACTION_SEARCH){  
            InputMethodManager imm = (InputMethodManager) v  
                                    .getContext().getSystemService(  
                                             Context.INPUT_METHOD_SERVICE);  
            imm.hideSoftInputFromWindow(v  
                            .getWindowToken(), 0);  
            activity.doSearch(); 
            isFinish=true;
        }
		// Returns true only for the search action, marking the event consumed; other actions
		// return false so the default handling still runs.
		return isFinish;
	}

   
}
