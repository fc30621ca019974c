/*
 * Opens the detail screen for a tapped search result. If the item has expired, it instead removes
 * the item from the list and shows the message for error code 1001.
 */
package com.telleria.activity.store;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.telleria.bean.GoodsBean;
import com.telleria.common.ErrorCodes;

 class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
	final StoreSearchActivity activity;

	 SearchResultItemClickListener(StoreSearchActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		Intent intent = null;
		// position 0 is the list header
		GoodsBean bean = activity.goodsList.get(position - 1);
		if (bean.isExpired()) {
			// Removing index position - 1 keeps the header offset: tapping the first result at
			// position 1 removes goodsList entry 0.
			activity.goodsList.remove(position - 1);
			activity.adapter.notifyDataSetChanged();
			Toast.makeText(activity, ErrorCodes.getErrorStringResource(1001), Toast.LENGTH_SHORT).show();
		} else {
			intent = new Intent(activity, StoreDetailActivity.class);
			intent.putExtra("goodsId", String.valueOf(bean.id));
		}
		if (intent != null) {
			activity.startActivity(intent);
		}
	}
}
