/*
 * Click handler for in-stock sku rows of goods that are not normal: it shows the goods item's own
 * message as a short toast instead of opening address selection.
 */
package com.telleria.adapter;

import android.view.View;
import android.widget.Toast;

import com.telleria.bean.DepotBean;

class MsgClickListener implements View.OnClickListener{
	
	final DepotAdapter adapter;
	final DepotBean bean;
	
	MsgClickListener(DepotAdapter adapter,DepotBean bean){
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(adapter.activity, bean.getMsg(), Toast.LENGTH_SHORT).show();
	}
	
}
