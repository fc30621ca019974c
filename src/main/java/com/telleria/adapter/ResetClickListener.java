/*
 * Reset button of the long-press popup: it clears the orders tied to the goods at this position
 * through DepotAdapter.resetGoods, which also redraws the list, then dismisses the popup.
 */
package com.telleria.adapter;

import android.view.View;
import android.widget.PopupWindow;

class ResetClickListener implements View.OnClickListener{
	
	final DepotAdapter adapter;
	final int position;
	final PopupWindow popup;
	
	ResetClickListener(DepotAdapter adapter,int position,PopupWindow popupWindow){
		this.adapter = adapter;
		this.position = position;
		this.popup = popupWindow;
	}

	@Override
	public void onClick(View v) {
			adapter.resetGoods(position);
			popup.dismiss();
	}
	
}
