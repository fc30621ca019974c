/*
 * Click listener that closes the StoreMoreDialog it was built with; that dialog attaches it to its
 * back layout.
 */
package com.telleria.activity.store;

import android.view.View;

 class DialogDismissClickListener implements View.OnClickListener{
    final StoreMoreDialog dialog;
	 
	 DialogDismissClickListener(StoreMoreDialog dialog){
		 this.dialog=dialog;
	 }
	 
	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
