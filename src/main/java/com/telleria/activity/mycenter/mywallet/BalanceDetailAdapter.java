/*
 * Shows each map in a list as one wallet detail row with a type label, a time and a signed amount.
 * getView reuses a recycled row or inflates item_wallte_detail_layout, then finds its three text
 * views through ViewFinder. The amount format depends on the activity's type field, which is read
 * on every bind.
 */
package com.telleria.activity.mycenter.mywallet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telleria.adapter.ViewFinder;
import com.xinyi.wjy.R;

import java.util.List;
import java.util.Map;

class BalanceDetailAdapter extends BaseAdapter {

	/**
	 * Every map needs "time", "type" (an Integer) and "money" entries, and it may also carry a
	 * "status" or "title" entry.
	 */
	private List<Map<String, Object>> items;

	final BalanceDetailActivity activity;

	public BalanceDetailAdapter(BalanceDetailActivity activity, List list) {
		this.activity = activity;
		this.items = list;
	}

	public int getCount() {
		return this.items.size();
	}

	public Object getItem(int position) {
		return this.items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Map map = (Map) this.items.get(position);
		// A new row is inflated only when the list has no recycled view to hand back.
		if (convertView == null) {
			convertView = LayoutInflater.from(this.activity.context).inflate(R.layout.item_wallte_detail_layout, null);
		}
		TextView typeTx = (TextView) ViewFinder.get(convertView, R.id.tv_type);
		TextView timeTx = (TextView) ViewFinder.get(convertView, R.id.tv_time);
		TextView moneyTx = (TextView) ViewFinder.get(convertView, R.id.tv_money);

		// A "status" entry takes priority over "title". Status 0 gives the withdraw_btn_status
		// label and any other value gives withdraw_btn. With neither entry present the label is
		// cleared, so a reused row does not keep old text.
		if (map.containsKey("status")) {
			if (((Integer) map.get("status")).intValue() == 0) {
				typeTx.setText(this.activity.context.getResources().getString(R.string.withdraw_btn_status));
			} else {
				typeTx.setText(this.activity.context.getResources().getString(R.string.withdraw_btn));
			}
		} else if (map.get("title") != null) {
			typeTx.setText(map.get("title").toString());
		} else {
			typeTx.setText("");
		}
		timeTx.setText(map.get("time").toString());

		// type 1 marks incoming money, which gets the detail_money colour and a plus sign. Any
		// other value gets the regis_account_exist colour and a minus sign.
		int flowSignal = ((Integer) map.get("type")).intValue();
		if (flowSignal == 1) {
			moneyTx.setTextColor(this.activity.context.getResources().getColor(R.color.detail_money));
		} else {
			moneyTx.setTextColor(this.activity.context.getResources().getColor(R.color.regis_account_exist));
		}
		// The sign comes only from type, because the absolute value of money is shown. For
		// example, "-12.5" with type 1 shows "+12.50" in modes 0 and 1. A non-numeric money string
		// throws a NumberFormatException.
		String money = map.get("money").toString();
		switch (this.activity.type) {
		case 0:
		case 1:
			if (flowSignal == 1) {
				moneyTx.setText("+" + String.format("%.2f", Double.valueOf(Math.abs(Double.valueOf(money).doubleValue()))));
			} else {
				moneyTx.setText("-" + String.format("%.2f", Double.valueOf(Math.abs(Double.valueOf(money).doubleValue()))));
			}
			break;
		// Mode 2 rounds to whole units with half-up rounding, so 12.5 with type 1 shows "+13".
		case 2:
			if (flowSignal == 1) {
				moneyTx.setText("+" + String.format("%.0f", Double.valueOf(Math.abs(Double.valueOf(money).doubleValue()))));
			} else {
				moneyTx.setText("-" + String.format("%.0f", Double.valueOf(Math.abs(Double.valueOf(money).doubleValue()))));
			}
			break;
		}
		return convertView;
	}
}
