/*
 * Opens the trial purchase screen for one goods item through DepotAdapter.startTryBuy, which shows
 * a warning instead when the experience has expired.
 */
package com.telleria.adapter;

import android.view.View;

import com.telleria.bean.DepotBean;

class ExperienceClickListener implements View.OnClickListener{
	
	final DepotAdapter adapter;
	final DepotBean bean;
	
	ExperienceClickListener(DepotAdapter adapter,DepotBean bean){
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		adapter.startTryBuy(bean);
	}
	
}
