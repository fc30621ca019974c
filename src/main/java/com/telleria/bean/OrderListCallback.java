package com.telleria.bean;

import com.telleria.callback.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单列表的回调: appends the page's orders to the manager's list (a first page replaces it; a reply for another type
 * than the current one is dropped), moves to the next page and
 * sends fetch_order_state_changed with 0; otherwise the server code and msg, -3 or -2.
 */
class OrderListCallback implements ResultCallback {

	final StoreOrderManager manager;
	/** The page and order type this reply answers, as queryOrder asked for them. */
	final int page;
	final int type;

	OrderListCallback(StoreOrderManager manager) {
		this.manager = manager;
		this.page = manager.pages;
		this.type = manager.getCurrentType();
	}

	@Override
	public void onFailure(String error) {
		manager.dispatchEvent(StoreOrderManager.FETCH_ORDER_STATE_CHANGED, -3);
	}

	@Override
	public void onSuccess(String result) {
		try {
			JSONObject json = new JSONObject(result);
			int code = json.getInt("code");
			if (code != 0) {
				manager.dispatchEvent(StoreOrderManager.FETCH_ORDER_STATE_CHANGED, code, json.optString("msg"));
				return;
			}
			JSONArray array = json.getJSONArray("data");
			if (type != manager.getCurrentType()) {
				return; // a reply for a tab no longer shown
			}
			if (page == 1) {
				manager.allOrders.clear();
			}
			for (int i = 0; i < array.length(); i++) {
				JSONObject item = array.getJSONObject(i);
				OrderBean order = new OrderBean();
				order.setId(item.getInt("id"));
				order.setOrderNo(item.getString("orderNo"));
				order.setParent_order_no(item.optString("parent_order_no"));
				order.setParent_order_id(item.optString("parent_order_id"));
				order.setStatus(item.getString("status"));
				order.setGoodsName(item.optString("goodsName"));
				order.setGoodsSku(item.optString("goodsSku"));
				order.setTotalMoney(item.optDouble("totalMoney", 0));
				order.setFund(item.optDouble("fund", 0));
				order.setOrderTime(item.optLong("orderTime"));
				order.setImageUrl(item.optString("imageUrl"));
				order.setOrder_number(item.optInt("order_number", 1));
				order.setReceiver(item.optString("receiver"));
				order.setExpireTime(item.optLong("expireTime"));
				order.setComment(item.optBoolean("comment", item.optInt("comment") != 0));
				order.setArchived(item.optBoolean("archived", item.optInt("archived") == 1));
				order.setOrder_type(item.optInt("order_type"));
				order.setWeiyuan(item.optInt("weiyuan"));
				manager.allOrders.add(order);
			}
			manager.pages = page + 1;
			manager.dispatchEvent(StoreOrderManager.FETCH_ORDER_STATE_CHANGED, 0);
		} catch (JSONException e) {
			manager.dispatchEvent(StoreOrderManager.FETCH_ORDER_STATE_CHANGED, -2);
		}
	}
}
