/*
 * Binds each order to one row: the picture, name, receiver and total money. It also sets the words
 * and visibility of the two function buttons from the order's status.
 */
package com.telleria.a;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.telleria.adapter.CommonAdapter;
import com.telleria.adapter.ViewHolder;
import com.telleria.b.AdapterListener;
import com.telleria.bean.OrderBean;
import com.telleria.bean.StoreOrderManager;
import com.telleria.util.BitmapManager;
import com.telleria.util.ValueUtils;
import com.xinyi.wjy.R;

import java.util.List;

/**
 * Order rows (R.layout.order_item). Clicks on the two function buttons go to the listener with
 * the row's order and position.
 */
public class OrderListAdapter extends CommonAdapter<OrderBean> {

	/**
	 * Receives every function-button click.
	 */
	private final AdapterListener listener;

	public OrderListAdapter(Context context, AdapterListener listener, List<OrderBean> orders) {
		super(context, orders, R.layout.order_item);
		this.listener = listener;
	}

	/** Shows a new order list. */
	public void setDataSet(List<OrderBean> orders, Activity activity) {
		// Replaces the context used for loading images and reading strings with the given
		// activity, then resets the rows.
		mContext = activity;
		setDatas(orders);
	}

	@Override
	public void convert(ViewHolder holder, final OrderBean item, final int position) {
		ImageView image = holder.getView(R.id.goods_img);
		// Loads the goods picture from its URL into the row's image view.
		BitmapManager.getBitmapUtils(mContext).display(image, item.getImageUrl());
		holder.setText(R.id.goods_name, item.getGoodsName());
		holder.setText(R.id.receiver, item.getReceiver());
		// Shows the total with a yuan sign, formatted to two decimals by ValueUtils.doubleTwo.
		holder.setText(R.id.total_money, "\u00a5" + ValueUtils.doubleTwo(String.valueOf(item.getTotalMoney())));
		// The buttons' words by status, as on the order manager's rows; a button without one is hidden.
		int status = StoreOrderManager.convertTypeNameToInt(item.getStatus());
		// Status 0 shows cancel order, status 4 shows comment, and any other status shows
		// logistics info.
		holder.setText(R.id.func_btn1, mContext.getString(status == 0 ? R.string.cancel_order_btn
				: status == 4 ? R.string.comment : R.string.logistics_info_btn));
		// Status 3 shows confirm receipt. For any other status, self-pickup orders show pickup
		// info and the rest show pay.
		holder.setText(R.id.func_btn2, mContext.getString(status == 3 ? R.string.ok_reciver
				: item.isSinceTheLift() ? R.string.arayacak_info : R.string.pay));
		// At status 4 the first button is hidden when the order has a comment or is not archived.
		// In every other case it is shown.
		holder.getView(R.id.func_btn1).setVisibility(status == 4 && (item.isComment() || !item.isArchived()) ? View.GONE : View.VISIBLE);
		// The second button's layout shows only for status 0 or 3.
		holder.getView(R.id.func_btn2Layout).setVisibility(status == 0 || status == 3 ? View.VISIBLE : View.GONE);
		// One listener serves both buttons. The listener tells them apart by the view id passed
		// on.
		View.OnClickListener click = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onItemChildClick(v, v.getId(), item, 0, position);
			}
		};
		// The listeners are set again on every bind because rows are reused, so each click carries
		// this row's order and position.
		holder.getView(R.id.func_btn1).setOnClickListener(click);
		holder.getView(R.id.func_btn2).setOnClickListener(click);
	}
}
