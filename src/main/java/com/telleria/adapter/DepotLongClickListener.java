/*
 * Long-press handler for a preview row: wraps the goods id in a one-item list. Channel goods get a
 * confirmation dialog; other goods get the delete/reset popup anchored at the row's anchor view.
 */
package com.telleria.adapter;

import android.view.View;

import com.telleria.bean.DepotBean;
import com.xinyi.wjy.R;

import java.util.ArrayList;
import java.util.List;

class DepotLongClickListener implements View.OnLongClickListener{
	
	final DepotAdapter adapter;
	final DepotBean bean;
	final int position;
	final View anchor;
	
	DepotLongClickListener(DepotAdapter adapter,DepotBean bean,int position,View anchor){
		this.adapter = adapter;
		this.bean = bean;
		this.position = position;
		this.anchor = anchor;
	}

	@Override
	public boolean onLongClick(View v) {
		List goods_ids = new ArrayList();
		goods_ids.add(bean.goods_id);
		if(bean.isChannelGoods()){
			adapter.confirmDelete(adapter.activity.getString(R.string.depot_delete_chanel_singgood), goods_ids);
		}else{
			adapter.showDeletePopup(position, anchor, bean, goods_ids);
		}
		// Returning true consumes the long press, so the row's click listener does not also fire.
		return true;
	}
	
}
