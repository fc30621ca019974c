/*
 * Lists the order groups held by the StoreOrderManager singleton, one row per group, where each
 * group is a list of CreateOrderBean entries for one goods item. The first entry supplies the
 * row's picture, name and goods total. getView then rebuilds a nested block with an sku header and
 * one line per recipient for every entry. Both the count and the rows are read from the manager on
 * each call, so they always reflect its current contents.
 */
package com.telleria.activity.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telleria.adapter.ViewFinder;
import com.telleria.bean.CreateOrderBean;
import com.telleria.bean.StoreOrderManager;
import com.telleria.util.BitmapManager;
import com.xinyi.wjy.R;

import java.util.List;

class PayingOrderAdapter extends BaseAdapter {

	@Override
	public int getCount() {
		// The count is read live from the manager, and getView indexes the same list, so that list
		// must not shrink between the two calls.
		return StoreOrderManager.newInstance().getCreateOrders().size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the order group.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(activity);
		if (convertView == null) {
			// A recycled convertView is reused as is, and its children are looked up through
			// ViewFinder.
			convertView = inflater.inflate(R.layout.store_order_item, null);
		}
		ImageView goods_img = (ImageView) ViewFinder.get(convertView, R.id.goods_img);
		TextView goods_name = (TextView) ViewFinder.get(convertView, R.id.goods_name);
		TextView sotre_order_money = (TextView) ViewFinder.get(convertView,
				R.id.sotre_order_money);
		LinearLayout goods_address_list = (LinearLayout) ViewFinder.get(convertView,
				R.id.goods_address_list);
		// Unchecked cast: each element is taken to be a List<CreateOrderBean>, and an empty group
		// throws at get(0).
		List<CreateOrderBean> goods = (List<CreateOrderBean>) StoreOrderManager.newInstance()
				.getCreateOrders().get(position);
		// The first entry stands for the whole group's image, name and goods_id total.
		CreateOrderBean first = goods.get(0);
		BitmapManager.getBitmapUtils(activity.context).display(goods_img,
				first.getGoods_image());
		goods_name.setText(first.getGoods_name());
		sotre_order_money.setText(String.format(activity.context
						.getString(R.string.money_text), StoreOrderManager
						.newInstance().calcSingleMoney(first.getGoods_id())));
		// Holds the last sku header written; a header is added only when the sku differs from the
		// previous entry's, so skus A, A, B, A give headers A, B, A.
		String sku = "";
		// Needed because a recycled row still holds the previous group's sku and address views.
		goods_address_list.removeAllViews();
		for (CreateOrderBean order : goods) {
			if (!sku.equals(order.getGoods_sku())) {
				sku = order.getGoods_sku();
				View sku_view = inflater.inflate(
						R.layout.order_paying_sku_item_layout, null);
				EditText sotre_order_sku_name = (EditText) sku_view
						.findViewById(R.id.sotre_order_sku_name);
				sotre_order_sku_name.setText(sku);
				goods_address_list.addView(sku_view);
			}
			View address_view = inflater.inflate(
					R.layout.order_pay_good_address_item, null);
			TextView consignee = (TextView) address_view
					.findViewById(R.id.consignee);
			TextView number = (TextView) address_view.findViewById(R.id.number);
			TextView total_money = (TextView) address_view
					.findViewById(R.id.total_money);
			consignee.setText(order.getUser_name());
			number.setText("×"  + order.getGoods_num());
			// Status 0 shows the entry's formatted money; any other status shows its message text
			// instead.
			if(order.getStatus() == 0){
				total_money.setText(String.format(
						activity.context.getString(R.string.money_text),
						order.getMoney()));
			}else{
				total_money.setText(order.getMsg());
			}
			goods_address_list.addView(address_view);
		}

		return convertView;
	}

	/**
	 * Supplies the Context used for inflation, image loading and string formatting.
	 */
	final PayingOrderActivity activity;

	PayingOrderAdapter(PayingOrderActivity activity) {
		super();
		this.activity = activity;
	}
}
