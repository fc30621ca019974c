/*
 * Opens the detail screen for a goods item clicked in DepotAdapter. Channel goods go to
 * UnderWrittingDetailActivity and all others go to StoreDetailActivity.
 */
package com.telleria.adapter;

import android.content.Intent;
import android.view.View;

import com.telleria.activity.channeled.UnderWrittingDetailActivity;
import com.telleria.activity.store.StoreDetailActivity;
import com.telleria.bean.DepotBean;

class OpenDetailListener implements View.OnClickListener{
	final DepotAdapter adapter;
	final DepotBean bean;
	
	OpenDetailListener(DepotAdapter adapter, DepotBean bean){
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		if(bean.isChannelGoods()){
			intent.setClass(adapter.activity, UnderWrittingDetailActivity.class);
		}else{
			intent.setClass(adapter.activity, StoreDetailActivity.class);
		}
		// The id is sent as text under goodsId, so both target screens receive a String extra.
		intent.putExtra("goodsId", String.valueOf(bean.goods_id));
		adapter.activity.startActivity(intent);
	}
	
}
