/*
 * Opens the diagnosis entry from the list screen's title bar. The first tap ever goes to
 * DiagnosePlanActivity, and every later tap goes to DiagnoseOnLineActivity.
 */
package com.telleria.activity.sns;

import android.content.Intent;
import android.view.View;

import com.telleria.activity.diagnose.DiagnoseOnLineActivity;
import com.telleria.activity.diagnose.DiagnosePlanActivity;
import com.telleria.util.PrefsUtils;

class DiagnoseEntryClickListener implements View.OnClickListener {

	DiagnoseEntryClickListener(SNSNewMainAcitivty activity) {
		this.activity = activity;
	}

	final SNSNewMainAcitivty activity;

	@Override
	public void onClick(View view) {

		// The flag reads true when unset and is set false before the first launch, so only the
		// first tap sees true.
		boolean poster = (Boolean) PrefsUtils.get(activity.context, "poster_first", true);
		if(poster){	
			//如果是第一次
			PrefsUtils.put(activity.context, "poster_first", false);	
			Intent i = new Intent(activity.context, DiagnosePlanActivity.class);
			activity.startActivity(i);
		} else { 			
			Intent i = new Intent(activity.context, DiagnoseOnLineActivity.class);				
			activity.startActivity(i);
		}		
	}

}
