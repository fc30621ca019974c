/*
 * Nested list adapter for one order's consignees. Each row shows the consignee name, the count
 * prefixed with "x", and the unit price formatted with the money_text string. It reads context3
 * from the owning EasyBuyListAdapter, which creates a new instance for each order row it binds.
 */
package com.telleria.adapter.easybuy;

import android.content.Context;
import android.widget.TextView;

import com.telleria.adapter.CommonAdapter;
import com.telleria.adapter.ViewHolder;
import com.telleria.bean.store.EasyBuyConsignee;
import com.xinyi.wjy.R;

import java.util.List;

class ConsigneeAdapter extends CommonAdapter<EasyBuyConsignee> {
	final EasyBuyListAdapter parentAdapter;

	ConsigneeAdapter(EasyBuyListAdapter adapter, Context context, List<EasyBuyConsignee> datas,
			int layoutId) {
		super(context, datas, layoutId);
		this.parentAdapter = adapter;
	}

	@Override
	public void convert(ViewHolder viewHolder, EasyBuyConsignee t, int pos) {
		TextView tv_name = (TextView) viewHolder.getView(R.id.tv_name);
		TextView tv_count = (TextView) viewHolder.getView(R.id.tv_count);
		TextView tv_single_price = (TextView) viewHolder
				.getView(R.id.tv_single_price);
		tv_name.setText(t.getConsignee());
		// The price string is parsed with Double.valueOf, so a non-numeric value throws
		// NumberFormatException.
		tv_single_price.setText(String.format(parentAdapter.context3
				.getString(R.string.money_text), Double.valueOf(t.getPrice())));
		tv_count.setText("x"+t.getCount());

	}

}
