/*
 * Click listener that closes its NormsDialog; NormsDialog attaches it to its back layout.
 */
package com.telleria.activity.store;

import android.view.View;

 class NormsBackClickListener implements View.OnClickListener{
    final NormsDialog dialog;
	 
	 NormsBackClickListener(NormsDialog dialog){
		 this.dialog=dialog;
	 }
	 
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
