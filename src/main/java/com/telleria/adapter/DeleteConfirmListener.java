/*
 * Click handler for the dialog from DepotAdapter.confirmDelete. It removes the given goods ids
 * from the Warehouse singleton without checking which button was pressed.
 */
package com.telleria.adapter;

import android.content.DialogInterface;

import com.telleria.bean.Warehouse;

import java.util.List;

class DeleteConfirmListener implements android.content.DialogInterface.OnClickListener{
	
	final DepotAdapter depotAdapter;
	final List goods_ids;
	
	DeleteConfirmListener(DepotAdapter adapter,List goods_ids){
		this.depotAdapter = adapter;
		this.goods_ids = goods_ids;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Warehouse.newInstance().deleteDepotBean(goods_ids);
	}
	
}
