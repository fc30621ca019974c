/*
 * Click handler for rows whose goods are not normal: it shows a short toast with a fixed
 * forbidden-goods warning instead of opening details.
 */
package com.telleria.adapter;

import android.view.View;
import android.widget.Toast;

import com.xinyi.wjy.R;

class ForbiddenClickListener implements View.OnClickListener{
	final DepotAdapter adapter;
	
	ForbiddenClickListener(DepotAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(adapter.activity, R.string.goods_forbidden_warning, Toast.LENGTH_SHORT).show();
	}
	
}
