/*
 * Handles the delete button of DepotAdapter's long-press popup: it removes the listed goods ids
 * from the Warehouse singleton, then dismisses the popup.
 */
package com.telleria.adapter;

import android.view.View;
import android.widget.PopupWindow;

import com.telleria.bean.Warehouse;

import java.util.List;

class DeleteClickListener implements View.OnClickListener{
		
	final DepotAdapter adapter;
	final PopupWindow popup;
	final List goods_ids;
	
	DeleteClickListener(DepotAdapter adapter,List goods_ids,PopupWindow popupWindow){
		this.adapter = adapter;
		this.goods_ids = goods_ids;
		this.popup = popupWindow;
	}


	@Override
	public void onClick(View v) {
		Warehouse.newInstance().deleteDepotBean(goods_ids);
		popup.dismiss();
	}
		
	}
